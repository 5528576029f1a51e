/*
 * Loads the user's orders for MyConsumeActivity. It implements Action directly, with its own id
 * field fixed at -10000. action queues a request with null params under that id, ignoring its
 * param, and actionBack delivers the PersonOrder reply to the view.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class PersonOrderAction implements Action<Object, PersonOrder> {
     private int actionId;
	final MyConsumeActivity activity;
	
	public PersonOrderAction(final MyConsumeActivity ac) {
		activity = ac;
		this.actionId = -10000;
	}

	@Override
	public int getActionId() {
		return actionId;
	}

	@Override
	public void action(Object param) {
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, actionId, null));
	}

	@Override
	public void actionBack(ActionResult<PersonOrder> result) {
		activity.viewController.response(actionId, result);
	}

}
