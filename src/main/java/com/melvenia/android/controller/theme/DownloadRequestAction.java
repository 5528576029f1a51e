/*
 * Sends the download request for the current opus. action queues a RequestTask on the default pool
 * with the fragment's logicBase and the parameters channelId, opusId and extraParam, in that
 * order. actionBack passes the result to the fragment's view, and AuthorizeAction triggers this id
 * when the view needs login.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class DownloadRequestAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;
	
	public DownloadRequestAction(ThemeDetailFragment fragment) {
		super(17825812);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
		String[] params = new String[] { fragment.channelId, fragment.opusId,
                fragment.extraParam };
        ThreadPools.executeDefault(new RequestTask(fragment.logicBase, getActionId(), params));
	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
		fragment.baseView.response(getActionId(), arg);
	}
}
