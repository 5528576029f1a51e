/*
 * Handles taps on the popup's enlarge-font button. At the SIZE_24 upper limit it only shows the
 * disabled look. Otherwise it asks the settings callback to grow the text, and greys the button if
 * the stored size has now reached the limit. The size comes from the "read_txt_size" preference,
 * with SIZE_20 when unset.
 */
package com.lansaNia.qbook.view;

import android.view.View;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.reader.PrefsUtil;

final class FontAddClickListener implements View.OnClickListener {
	final ReadSettingsPopup	owner;

	FontAddClickListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onClick(View view) {
		// Any enlarge tap leaves room to shrink again, so the minus button is first switched back
		// to its normal selector background.
		if (owner.fontMinusButton != null && owner.context != null) {
			owner.fontMinusButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
					R.drawable.qbook_font_size_bg_seletor));
		}

		if ((int) PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
				FontSize.SIZE_20.getSize()) == FontSize.SIZE_24.getSize()) {
			owner.fontAddButton.setTextAppearance(owner.context, R.style.qbook_font_add_not_Style);
			if (owner.fontAddButton != null && owner.context != null) {
				owner.fontAddButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
						R.drawable.qbook_font_size_bg_not));
			}
		} else {
			if (null != owner.settingsCallback) {
				owner.settingsCallback.increaseFontSize();
			}

			// Read after increaseFontSize so that a step reaching SIZE_24 disables the button at
			// once rather than on the next tap.
			int currentSize = (int) PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
					FontSize.SIZE_20.getSize());
			long defaultSize = PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
					FontSize.SIZE_20.getSize());
			if (currentSize == FontSize.SIZE_24.getSize()) {
				owner.fontAddButton.setTextAppearance(owner.context, R.style.qbook_font_add_not_Style);
				if (owner.fontAddButton != null && owner.context != null) {
					owner.fontAddButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
							R.drawable.qbook_font_size_bg_not));
				}
			}
		}
	}
}
