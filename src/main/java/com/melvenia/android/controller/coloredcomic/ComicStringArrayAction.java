/*
 * Action id 3 passes its String[] parameter unchanged as the arguments of request id 3 on the
 * high-priority pool, and forwards the result to the view as response 3.
 */
package com.melvenia.android.controller.coloredcomic;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ComicStringArrayAction extends ActionBase {

	final ColoredComicDetailActivity activity;

	public ComicStringArrayAction(final ColoredComicDetailActivity activity) {
		super(3);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		String[] str; // 获取String[]
		// Null stays null; a non-null value that is not a String[] throws ClassCastException.
		if (params != null) {
			str = (String[]) params;
		} else {
			str = null;
		}
		final RequestTask requestTask = new RequestTask(
				activity.requestManager, 3, str);
		ThreadPools.executeHighPriority(requestTask);
	}

	@Override
	public final void actionBack(final ActionResult result) {
		activity.viewController.response(3, result);
	}

}
