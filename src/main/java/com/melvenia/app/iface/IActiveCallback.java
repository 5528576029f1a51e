/*
 * Callback interface whose single method receives an ActiveInfo to submit.
 */
package com.melvenia.app.iface;

import com.melvenia.android.model.bean.purchase.ActiveInfo;

/**
 * 小额支付 激活回调
 *
 */
public interface IActiveCallback {
	public void submitActive(ActiveInfo activeInfo);
}
