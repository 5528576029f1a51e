/*
 * Click handler that dismisses the owner's order dialog, and does nothing if that dialog was never
 * created.
 */
package com.melvenia.android.view;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	DismissDialogClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		if (owner.orderDialog != null) {
			owner.orderDialog.dismissDialog();
		}
	}
}
