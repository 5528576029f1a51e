/*
 * Confirm button for the online-plugin prompt from CatalogueItemClickListener. It stores activity
 * state 3, clears isBusy, sends action 10000, closes the dialog and flags a pending purchase on
 * the detail view.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;

final class ConfirmOnlinePluginListener implements View.OnClickListener {
	final CatalogueItemClickListener owner;

	ConfirmOnlinePluginListener(CatalogueItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.owner.activity.state = 3;
		this.owner.owner.isBusy = false;
		this.owner.owner.iCallBack.viewAction(10000,
				ViewActionParam.getInstance(null, false));
		this.owner.owner.pluginDialog.dismissDialog();
		OpusDetailView.markPurchasePending(this.owner.owner);
	}
}
