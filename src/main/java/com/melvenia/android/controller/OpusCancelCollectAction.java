/*
 * Removes the opened work from the collection. action queues its String[] param under the literal
 * -1048579, which equals this action's id. actionBack forwards the reply to the view under that
 * id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusCancelCollectAction extends
		ActionBase<Object, Object> {

	final OpusDetailActivityByOne activity;

	public OpusCancelCollectAction(final OpusDetailActivityByOne ac) {
		super(-1048579);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		String[] values = (String[]) param;
		ThreadPools.executeHighPriority(new RequestTask(
				activity.requestManager,
				-1048579, values));
	}

	@Override
	public void actionBack(ActionResult<Object> result) {
		activity.viewController.response(
				-1048579, result);
	}

}
