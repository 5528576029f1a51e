/*
 * Switches the enlarge-font button between pressed and released text styles. While the stored
 * "read_txt_size" already equals SIZE_24, it forces the disabled style instead.
 */
package com.lansaNia.qbook.view;

import android.view.MotionEvent;
import android.view.View;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.FontSize;
import com.lansaNia.qbook.reader.PrefsUtil;

final class FontAddTouchListener implements View.OnTouchListener {
	final ReadSettingsPopup	owner;

	FontAddTouchListener(ReadSettingsPopup readSettingsPopup) {
		owner = readSettingsPopup;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final boolean onTouch(View view, MotionEvent event) {
		if ((int) PrefsUtil.getLongPref(owner.context, "read_txt_size", "read_txt_size",
				FontSize.SIZE_20.getSize()) == FontSize.SIZE_24.getSize()) {
			owner.fontAddButton.setTextAppearance(owner.context, R.style.qbook_font_add_not_Style);
			if (owner.fontAddButton != null && owner.context != null) {
				owner.fontAddButton.setBackgroundDrawable(owner.context.getResources().getDrawable(
						R.drawable.qbook_font_size_bg_not));
			}
		} else {
			// Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; moves and cancels keep
			// whatever style is set.
			if (event.getAction() == 0) {
				owner.fontAddButton.setTextAppearance(owner.context, R.style.qbook_font_add_sel_Style);
			} else if(event.getAction() == 1){
				owner.fontAddButton.setTextAppearance(owner.context, R.style.qbook_font_add_Style);
			}
		}

		// Returning false leaves the event unconsumed so the button's click listener still runs.
		return false;
	}
}
