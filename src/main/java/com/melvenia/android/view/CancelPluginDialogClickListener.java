/*
 * Cancel button for the plugin prompt built in CatalogueItemClickListener; it clears the detail
 * view's busy flag and dismisses that dialog.
 */
package com.melvenia.android.view;

import android.view.View;

final class CancelPluginDialogClickListener implements View.OnClickListener {
	final CatalogueItemClickListener owner;

	CancelPluginDialogClickListener(CatalogueItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.owner.isBusy = false;
		this.owner.owner.pluginDialog.dismissDialog();
	}
}
