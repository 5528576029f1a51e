/*
 * Click handler for the quality selector: it resets isBusy on the detail view before dismissing
 * the selector.
 */
package com.melvenia.android.view;

import android.view.View;

final class ClosePanelClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ClosePanelClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.isBusy = false;
		this.owner.qualitySelector.dismiss();
	}
}
