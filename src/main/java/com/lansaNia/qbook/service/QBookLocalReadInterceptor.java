/*
 * A shared singleton; any result that arrives while ListenerHolder.listener is null is dropped,
 * not queued for later.
 */
package com.lansaNia.qbook.service;

import com.lansaNia.qbook.listener.ListenerHolder;

/**
 * 把本地阅读时的自动购买/登录结果转给当前打开的阅读器（ListenerHolder.listener）。
 */
public final class QBookLocalReadInterceptor {
	public static final QBookLocalReadInterceptor instance = new QBookLocalReadInterceptor();

	public final void onAutoBuyResult(boolean result) {
		if (ListenerHolder.listener != null) {
			ListenerHolder.listener.onStateChanged(result);
		}
	}
}
