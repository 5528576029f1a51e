/*
 * Consumes every back-key event on the order dialog and forwards only the first press, a down
 * event with no repeat, to cancelListener. With no cancel listener the back key does nothing.
 * Other keys pass through to default handling.
 */
package com.melvenia.business.purchase;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class OrderKeyListener implements DialogInterface.OnKeyListener {
	final OrderDialog owner;
	
	OrderKeyListener(OrderDialog owner) {
		this.owner = owner;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) {
				return true;
			}
			if (owner.cancelListener != null) {
				owner.cancelListener.onClick(null);
			}
			return true;
		}
		return false;
	}
	
}
