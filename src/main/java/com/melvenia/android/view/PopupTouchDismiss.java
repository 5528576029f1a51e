/*
 * Any touch on the popup's content dismisses the window and clears the reference. Returning false
 * leaves the touch event unconsumed.
 */
package com.melvenia.android.view;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismiss implements View.OnTouchListener {
	final GroupPopup popup;

	PopupTouchDismiss(GroupPopup popup) {
		this.popup = popup;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if(popup.popupWindow != null){
			popup.popupWindow.dismiss();
			popup.popupWindow = null;
		}
		
		return false;
	}
}
