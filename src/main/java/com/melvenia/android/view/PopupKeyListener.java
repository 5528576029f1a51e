/*
 * Dismisses the category popup on a back key press and clears its reference, after which the
 * menu's show and dismiss do nothing.
 */
package com.melvenia.android.view;

import android.view.KeyEvent;
import android.view.View;

final class PopupKeyListener implements View.OnKeyListener {
		final CategoryPopupMenu owner;
		
		PopupKeyListener(CategoryPopupMenu owner) {
			super();
			this.owner = owner;
		}

		@Override
		public final boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (owner.popupWindow != null) {
						owner.popupWindow.dismiss();
						owner.popupWindow = null;
					}
				}
			}
			// Returns true for every key, so no key event reaches other handlers.
			return true;
		}
	}
