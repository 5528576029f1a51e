/*
 * Key listener on the group popup's content. A back press dismisses the window and clears the
 * reference, so later touches or keys find null and skip dismissing. Returning true consumes every
 * key event, back or not.
 */
package com.melvenia.android.view;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyDismiss implements View.OnKeyListener {
	final GroupPopup popup;

	PopupKeyDismiss(GroupPopup popup) {
		this.popup = popup;
	}
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if(popup.popupWindow != null){
					popup.popupWindow.dismiss();
					popup.popupWindow = null;
				}
			}
		}
		
		return true;
	}
}
