/*
 * Action 8 sends the String array it is given, the seven detail parameters from OpenDetailAction,
 * to the fragment's request handler on the high-priority pool.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.RequestTask;

final class QueryAction extends ActionJump {
	final LocalFragment fragment;

	public QueryAction(LocalFragment fragment) {
		super(8);
		
		this.fragment = fragment;
	}

	@Override
	public void action(Object data) {
		ThreadPools.executeHighPriority(new RequestTask(fragment.logicBase, getActionId(), (String[]) data));
	}
}
