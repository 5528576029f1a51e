/*
 * Action id 1 takes a String parameter and runs a RequestTask with request id 1 and that string as
 * its only argument on the high-priority pool. The result that comes back is handed to the view as
 * response 1.
 */
package com.melvenia.android.controller.coloredcomic;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ComicInitAction extends ActionBase {

	final ColoredComicDetailActivity activity;

	public ComicInitAction(final ColoredComicDetailActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		ActionRequester requestManager = activity.requestManager;
		// A non-String parameter throws ClassCastException; null passes through as a one-element
		// array holding null.
		String url = (String) params;
		final RequestTask requestTask = new RequestTask(requestManager,
				1, new String[] { url });
		ThreadPools.executeHighPriority(requestTask); // 执行请求线程
	}

	@Override
	public final void actionBack(final ActionResult result) {
		activity.viewController.response(1, result);
	}

}
