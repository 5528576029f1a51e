/*
 * Requests opus information. action queues a RequestTask on the default pool with the fragment's
 * logicBase, this id and the two parameters channelId and opusId. actionBack forwards any result
 * that arrives to the fragment's view under the same id.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class RequestOpusInfoAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;
	
	public RequestOpusInfoAction(ThemeDetailFragment fragment) {
		super(1114117);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
		String[] params = new String[] { fragment.channelId, fragment.opusId };
        ThreadPools.executeDefault(new RequestTask(fragment.logicBase, getActionId(), params));
	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
		fragment.baseView.response(getActionId(), arg);
	}

}
