package com.melvenia.app.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PopDialog$1 implements android.content.DialogInterface.OnKeyListener {

	PopDialog popDialog;

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Key code 4 is the back key; consuming it closes the dialog through PopDialog.
		if (keyCode == 4) {
			popDialog.dismissDialog();
			return true;
		} else {
			return false;
		}
	}
}
