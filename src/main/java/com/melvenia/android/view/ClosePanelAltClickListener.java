/*
 * Click handler that clears the detail view's busy flag and then dismisses its quality selector.
 */
package com.melvenia.android.view;

import android.view.View;

final class ClosePanelAltClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ClosePanelAltClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.isBusy = false;
		this.owner.qualitySelector.dismiss();
	}
}
