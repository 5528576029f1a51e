/*
 * Loads the history list as action 1. The fragment's tibetMode is sent as the only request
 * parameter on the high-priority pool, and the result is handed to the fragment's view under the
 * same id.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class LoadOpusAction extends ActionBase {
	final LocalFragment fragment;

	public LoadOpusAction(LocalFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
	
	@Override
	public void action(Object data) {
		String[] params = { fragment.tibetMode };
		ThreadPools.executeHighPriority(new RequestTask(fragment.logicBase, getActionId(), params));
	}

	@Override
	public void actionBack(ActionResult result) {
		fragment.baseView.response(getActionId(), result);
	}
	
	
}
