/*
 * Sends feedback text as a high-priority background request and returns the result to the feedback
 * view under number 1.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class FeedbackAction extends ActionBase<Object, Object> {
	final FeedbackActivity activity;

	public FeedbackAction(FeedbackActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		ActionRequester requester = activity.requestManager;
		// param must be a ViewActionParam holding a String array; any other type throws
		// ClassCastException, and a null param throws NullPointerException.
		String[] sparam = (String[]) ((ViewActionParam)param).getParam();	
        ThreadPools.executeHighPriority(new RequestTask(requester, 1, sparam));
    }

	@Override
	public final void actionBack(ActionResult<Object> result) {
		activity.viewController.response(1, result);
	}

}
