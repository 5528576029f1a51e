/*
 * Callbacks from a group-picking popup, one for closing and one carrying the picked
 * QuickGroupInfo.
 */
package com.melvenia.app.iface;

import com.melvenia.android.model.bean.QuickGroupInfo;

public interface IPopupDataCallBack {
	/**
	 * Called when the popup closes.
	 */
	public void callBackDismiss();

	/**
	 * Called with the group the user picked in the popup.
	 */
	public void callBackValue(QuickGroupInfo info);
}
