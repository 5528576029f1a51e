/*
 * Listens for checked-state changes on the reader's compound buttons.
 */
package com.lansaNia.qbook.read;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final QBookReadActivity activity;

	CheckedChangeListener(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// Only a change to checked is examined, and the switch has only a default branch, so no
		// button id triggers an action.
		if (flag) {
			switch (compoundbutton.getId()) {

			default:
				break;
			}
		}
	}
}
