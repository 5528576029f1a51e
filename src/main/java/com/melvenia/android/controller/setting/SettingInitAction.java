/*
 * Loads the settings data when the screen resumes: action queues request 22 on the high-priority
 * pool, and actionBack returns the result to the view under 22.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class SettingInitAction extends ActionBase<Object, Object> {
	final SettingActivity activity;

	public SettingInitAction(SettingActivity activity) {
		// Matches the viewAction(22, null) call in SettingActivity.onResume.
		super(22);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		ActionRequester requester = activity.requestManager;
        ThreadPools.executeHighPriority(new RequestTask(requester, 22, null));
    }

	@Override
	public final void actionBack(ActionResult<Object> result) {
		activity.viewController.response(22, result);
	}

}
