/*
 * Key listener for a PopDialog: the back key closes it through PopDialog, and other keys go on to
 * the dialog's default handling.
 */
package com.melvenia.app.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PopDialogBackKeyListener implements android.content.DialogInterface.OnKeyListener {

	/**
	 * Must be set before the listener receives a back key, or onKey throws.
	 */
	PopDialog popDialog;

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consuming the back key closes the dialog through PopDialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popDialog.dismissDialog();
			return true;
		} else {
			return false;
		}
	}
}
