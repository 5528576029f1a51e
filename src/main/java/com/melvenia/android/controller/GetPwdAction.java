/*
 * Handles the R.id.getpwd_textview action on LoginActivity. action hides the keyboard, shows
 * progress, stores the account strings on the activity and queues a high-priority RequestTask
 * under the same id. actionBack closes progress and shows either the verify view, a toast or a
 * timeout notice.
 */
package com.melvenia.android.controller;

import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

final class GetPwdAction implements Action<Object, Object> {
	final LoginActivity activity;

	private int actionId;

	public GetPwdAction(LoginActivity activity) {
		this.activity = activity;
		actionId = R.id.getpwd_textview;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final void action(Object param) {
		activity.hideKeyboard();
		LoginActivity.showProgress(activity);
		// param must be a String[]; any other non-null type throws ClassCastException before the
		// request is queued.
		activity.accounts = (String[]) param;
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, actionId,
				activity.accounts));

	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
		LoginActivity.dismissProgress(activity);

		// Success needs code 0 and non-null data. Otherwise a non-empty message is toasted, and a
		// null result or empty message falls to the timeout notice.
		if (result != null && result.code == 0 && result.data != null) {
			activity.setContentView(LoginActivity.showVerifyView(activity).getView());
		} else if (result != null && result.message != null
				&& !result.message.equals("")) {
			LoginActivity.showToast(activity, result.message);
		} else {
			LoginActivity.showVerifyCodeTimeout(activity);
		}
	}
}
