/*
 * A shared singleton; order results that arrive while no listener is registered are dropped
 * without any notice.
 */
package com.lansaNia.qbook.service;

import com.lansaNia.qbook.listener.ListenerHolder;

/**
 * 把订购/登录结果转给当前打开的阅读器（ListenerHolder.listener）。
 */
public final class ReaderHolder {
	public static final ReaderHolder reader = new ReaderHolder();

	public final void onOrderResult(boolean result) {
		if (ListenerHolder.listener != null) {
			ListenerHolder.listener.onStateChanged(result);
		}
	}
}
