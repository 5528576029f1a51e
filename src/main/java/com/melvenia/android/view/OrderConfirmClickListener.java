/*
 * Confirm handler that switches the activity to tab 3 and calls AppUtil.disablePermission. It then
 * sends action 10000 with an empty parameter flagged false, and finally dismisses the download
 * dialog.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.util.AppUtil;

class OrderConfirmClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	OrderConfirmClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {				
		owner.activity.currentTab = 3;
		AppUtil.disablePermission();
		owner.activity.viewAction(10000, ViewActionParam.getInstance(null, false));
		owner.downloadDialog.dismissDialog();
	}
}
