package com.melvenia.business.purchase;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ActiveKeyListener implements DialogInterface.OnKeyListener {
	final ActiveDialog dialog;
	
	ActiveKeyListener(ActiveDialog dialog) {
		this.dialog = dialog;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// The back key is always consumed so the dialog never closes by itself
		// through default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (this.dialog.closeListener != null) {
				// The close listener gets a null view here, so it must not read the view it is
				// given.
				this.dialog.closeListener.onClick(null);
			} else {
				this.dialog.dismiss();
			}
			return true;
		}
		return false;
	}
}
