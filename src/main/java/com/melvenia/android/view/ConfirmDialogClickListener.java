/*
 * Confirm handler for the dialog held in pluginDialog. It sets activity state 3, calls
 * AppUtil.disablePermission, sends action 10000, dismisses the dialog and marks a purchase
 * pending. isBusy is left as it is.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.util.AppUtil;

final class ConfirmDialogClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ConfirmDialogClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.activity.state = 3;
		AppUtil.disablePermission();
		this.owner.iCallBack.viewAction(10000, ViewActionParam.getInstance(
				null, false));
		this.owner.pluginDialog.dismissDialog();
		OpusDetailView.markPurchasePending(this.owner);
	}
}
