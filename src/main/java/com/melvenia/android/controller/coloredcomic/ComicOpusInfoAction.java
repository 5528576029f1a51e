/*
 * Action id 5, fired by ColoredComicDetailActivity.afterCreate with the opus id. It requests opus
 * info through request id 5 on the high-priority pool and forwards the result to the view as
 * response 5.
 */
package com.melvenia.android.controller.coloredcomic;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ComicOpusInfoAction extends ActionBase {

	final ColoredComicDetailActivity activity;

	public ComicOpusInfoAction(final ColoredComicDetailActivity activity) {
		super(5);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		String opusId;
		// Null becomes "", so the arguments are always a one-element array holding a non-null
		// string.
		if (params != null) {
			opusId = (String) params;
		} else {
			opusId = "";
		}
		final RequestTask requestTask = new RequestTask(
				activity.requestManager, 5,
				new String[] { opusId });
		ThreadPools.executeHighPriority(requestTask);
	}

	@Override
	public final void actionBack(final ActionResult result) {
		activity.viewController.response(5, result);
	}

}
