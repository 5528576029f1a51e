/*
 * IgnoreListener that, when notified, switches the activity to tab 2 and sends action 10000 with
 * an empty parameter flagged true.
 */
package com.melvenia.android.view;

import com.melvenia.business.download.IgnoreListener;
import com.melvenia.log.ViewActionParam;

class PayResultCallback implements IgnoreListener {
	final LocalDownloadView owner;
	PayResultCallback(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onIgnored() {
		owner.activity.currentTab = 2;
		owner.activity.viewAction(10000, ViewActionParam.getInstance(null, true));
	}
}
