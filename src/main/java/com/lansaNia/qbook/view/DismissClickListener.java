/*
 * Closes the owning settings popup when the clicked view fires; nothing happens if the popup is
 * null.
 */
package com.lansaNia.qbook.view;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final ReadSettingsPopup	owner;

	DismissClickListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	public final void onClick(View view) {
		if (owner.popupWindow != null) {
			owner.popupWindow.dismiss();
		}
	}
}
