/*
 * Handles taps on the shrink-font button, mirroring the enlarge handler with SIZE_14 as the lower
 * limit. At the limit it only shows the disabled look. Otherwise it calls the settings callback's
 * decreaseFontSize, and greys the button once the stored "read_txt_size" reaches SIZE_14. A
 * missing preference counts as SIZE_20.
 */
package com.lansaNia.qbook.view;

import android.view.View;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.reader.PrefsUtil;

final class FontMinusClickListener implements View.OnClickListener {
	final ReadSettingsPopup	owner;

	FontMinusClickListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onClick(View view) {
		// After any shrink tap the text can grow again, so the add button returns to its normal
		// selector background.
		if (owner.fontAddButton != null && owner.context != null) {
			owner.fontAddButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
					R.drawable.qbook_font_size_bg_seletor));
		}
		if ((int) PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
				FontSize.SIZE_20.getSize()) == FontSize.SIZE_14.getSize()) {
			owner.fontMinusButton.setTextAppearance(owner.context, R.style.qbook_font_add_not_Style);
			if (owner.fontMinusButton != null && owner.context != null) {
				owner.fontMinusButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
						R.drawable.qbook_font_size_bg_not));
			}
		} else {
			if (null != owner.settingsCallback) {
				owner.settingsCallback.decreaseFontSize();
			}

			// Read after decreaseFontSize so that reaching SIZE_14 on this very tap disables the
			// button straight away.
			int currentSize = (int) PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
					FontSize.SIZE_20.getSize());
			long defaultSize = PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
					FontSize.SIZE_20.getSize());
			if (currentSize == FontSize.SIZE_14.getSize()) {
				owner.fontMinusButton.setTextAppearance(owner.context, R.style.qbook_font_add_not_Style);
				if (owner.fontMinusButton != null && owner.context != null) {
					owner.fontMinusButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
							R.drawable.qbook_font_size_bg_not));
				}
			}
		}
	}
}
