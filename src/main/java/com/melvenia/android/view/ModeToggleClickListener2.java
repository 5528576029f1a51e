/*
 * Toggles the detail view's download mode: SINGLE becomes MULTI, every other value becomes SINGLE,
 * and switchSelectMode is called after the field changes.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.SelectMode;

final class ModeToggleClickListener2 implements View.OnClickListener {
	final OpusDetailView owner;

	ModeToggleClickListener2(OpusDetailView owner) {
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
