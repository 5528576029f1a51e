/*
 * Relays a list fragment's title request. action first calls the fragment's view with code 100 and
 * no result, then queues a high-priority RequestTask on the fragment's logic base, with params
 * from buildTitleParams. actionBack hands the reply to the same view.
 */
package com.melvenia.android.controller;

import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ActivityActionBridge implements Action {

	final AbstractListFragment owner;

	private int actionId;

	public ActivityActionBridge(final AbstractListFragment ac) {
		owner = ac;
		// -10000 is both the request id and the response id, so the reply that comes back through
		// actionBack reaches the view under the key the request was sent with.
		this.actionId = -10000;
	}

	@Override
	public int getActionId() {
		return actionId;
	}

	@Override
	public void action(Object baseValue) {
		owner.baseView.response(100, null);
		ThreadPools.executeHighPriority(new RequestTask(owner.logicBase, actionId, AbstractListFragment.buildTitleParams(owner)));
	}

	@Override
	public void actionBack(ActionResult result) {
		owner.baseView.response(actionId, result);
	}

}
