/*
 * Flips downloadMode between SINGLE and MULTI, then lets switchSelectMode apply it; any mode other
 * than SINGLE becomes SINGLE.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.SelectMode;

final class ModeSwitchClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ModeSwitchClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (this.owner.downloadMode.equals(SelectMode.SINGLE)) {
			this.owner.downloadMode = SelectMode.MULTI;
		} else {
			this.owner.downloadMode = SelectMode.SINGLE;
		}
		this.owner.switchSelectMode();
	}
}
