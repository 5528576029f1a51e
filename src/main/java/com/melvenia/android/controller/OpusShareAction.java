/*
 * Sends a share request for the opened work. A null param is ignored. Otherwise the param is cast
 * to String[] and queued under -1179656, and actionBack forwards the reply to the view.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusShareAction extends ActionBase {

	final OpusDetailActivityByOne activity;

	public OpusShareAction(final OpusDetailActivityByOne ac) {
		super(-1179656);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		if (param != null) {
			ThreadPools.executeHighPriority(new RequestTask(
					activity.requestManager, getActionId(), (String[]) param));
		}
	}

	@Override
	public void actionBack(ActionResult result) {
		activity.viewController.response(getActionId(), result);
	}

}
