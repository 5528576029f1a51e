/*
 * Switches the shrink-font button between pressed and released text styles. While the stored
 * "read_txt_size" equals SIZE_14, it keeps the disabled style instead.
 */
package com.lansaNia.qbook.view;

import android.view.MotionEvent;
import android.view.View;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.reader.PrefsUtil;

final class FontMinusTouchListener implements View.OnTouchListener {
	final ReadSettingsPopup	owner;

	FontMinusTouchListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final boolean onTouch(View view, MotionEvent event) {
		if ((int) PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
				FontSize.SIZE_20.getSize()) == FontSize.SIZE_14.getSize()) {
			owner.fontMinusButton.setTextAppearance(owner.context, R.style.qbook_font_add_not_Style);
			if (owner.fontMinusButton != null && owner.context != null) {
				owner.fontMinusButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
						R.drawable.qbook_font_size_bg_not));
			}
		} else {
			// 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; other actions leave the style
			// unchanged.
			if (event.getAction() == 0) {
				owner.fontMinusButton.setTextAppearance(owner.context, R.style.qbook_font_add_sel_Style);
			} else if(event.getAction() == 1){
				owner.fontMinusButton.setTextAppearance(owner.context, R.style.qbook_font_add_Style);
			}
		}
		// Not consuming the touch lets normal click handling, and so the click listener, still
		// fire.
		return false;
	}
}
