/*
 * Click handler that resets the detail view's busy flag and dismisses whichever dialog
 * pluginDialog currently holds.
 */
package com.melvenia.android.view;

import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
	final OpusDetailView owner;

	DismissDialogClickListener2(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.isBusy = false;
		this.owner.pluginDialog.dismissDialog();
	}
}
