/*
 * Sends the btn_cancel action id, with no data, through the dialog's iCallBack when cancel is
 * clicked.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class UpdateCancelListener implements View.OnClickListener {
	final UpdateDialogView owner;
	
	UpdateCancelListener(UpdateDialogView view) {
		owner = view;
	}
	
	@Override
	final public void onClick(View v) {
		owner.iCallBack.viewAction(R.id.btn_cancel, null);
	}
}
