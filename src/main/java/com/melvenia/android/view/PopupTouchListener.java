/*
 * Dismisses the category popup on any touch of its content and clears its reference. Returning
 * false leaves the touch unconsumed.
 */
package com.melvenia.android.view;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
		final CategoryPopupMenu owner;
		PopupTouchListener(CategoryPopupMenu categoryPopupMenu) {
			super();
			owner = categoryPopupMenu;
		}

		@Override
		public final boolean onTouch(View v, MotionEvent event) {
			if (owner.popupWindow != null) {
				owner.popupWindow.dismiss();
				owner.popupWindow = null;
			}
			return false;
		}
	}
