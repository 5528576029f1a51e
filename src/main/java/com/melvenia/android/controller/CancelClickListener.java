/*
 * Cancel-button handler for the login progress dialog.
 */
package com.melvenia.android.controller;

import android.view.View;

import com.brinevik.framwork.ActionResult;

final class CancelClickListener implements View.OnClickListener {

	private final LoginController controller;

	CancelClickListener(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		controller.dismissProgress();
		if (controller.loginTask != null) {
			controller.loginTask.cancel(true);
		}
		if (controller.loginCallback != null) {
			controller.loginCallback.actionBack(new ActionResult<Object>(1, "cancel", null));
		}
	}
}
