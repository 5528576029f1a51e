/*
 * Action bound to R.id.btn_retry on LoginActivity. When triggered, it re-dispatches R.id.btn_login
 * with LoginController.QUICK_LOGIN_KEYS. It sends no request of its own, so actionBack has nothing
 * to handle.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

final class RetryAction implements Action<Object, Object> {
	final LoginActivity activity;

	private int actionId;

	public RetryAction(LoginActivity activity) {
		this.activity = activity;
		actionId = R.id.btn_retry;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final void action(Object param) {
		activity.viewAction(R.id.btn_login, LoginController.QUICK_LOGIN_KEYS);
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}
}
