/*
 * Queues background request number 18 for a logged-in user and sends its result back to the
 * settings view.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.common.state.NetworkState;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class CacheCheckAction extends ActionBase{
	final SettingActivity activity;

	public CacheCheckAction(SettingActivity activity) {
		super(18);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		
		// Without login state nothing is queued, so this call makes no request.
		if (NetworkState.hasLoginState()) {
			ActionRequester requester = activity.requestManager;
	        ThreadPools.executeHighPriority(new RequestTask(requester, 18, null));
	    }
    }

	@Override
	public final void actionBack(ActionResult result) {
		// Hands the result to the view under the same number, 18, that the request used.
		activity.viewController.response(18, result);
	}

}
