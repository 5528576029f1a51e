/*
 * Consumes every back-key event on the quality dialog and acts only on the first down press. It
 * calls cancelListener when one is set and otherwise dismisses the dialog. Other keys fall through
 * to default handling.
 */
package com.melvenia.business.purchase;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class QualityKeyListener implements DialogInterface.OnKeyListener {
	final QualityDialog owner;
	
	QualityKeyListener(QualityDialog owner) {
		this.owner = owner;
	}

	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() != KeyEvent.ACTION_DOWN || event.getRepeatCount() != 0) {
				return true;
			}
			if (owner.cancelListener != null) {
				owner.cancelListener.onClick(null);
			} else {
				owner.dismiss();
			}
			return true;
		}
		return false;
	}
}
