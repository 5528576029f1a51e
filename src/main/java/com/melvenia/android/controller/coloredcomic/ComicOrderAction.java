/*
 * Action id 7 ignores its parameter, runs request id 7 with a null argument array on the
 * high-priority pool, and passes the result to the view as response 7.
 */
package com.melvenia.android.controller.coloredcomic;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ComicOrderAction extends ActionBase {

	final ColoredComicDetailActivity activity;

	public ComicOrderAction(final ColoredComicDetailActivity activity) {
		super(7);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		final RequestTask requestTask = new RequestTask(
				activity.requestManager, 7, null);
		ThreadPools.executeHighPriority(requestTask);
	}

	@Override
	public final void actionBack(final ActionResult result) {
		activity.viewController.response(7, result);
	}

}
