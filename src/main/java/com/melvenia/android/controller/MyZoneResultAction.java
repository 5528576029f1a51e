/*
 * Passes a value to the view without any request. action wraps its param as the data of a code-0
 * result and sends it under 1048578; actionBack forwards a given result under the same id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class MyZoneResultAction extends
		ActionBase<Object, Object> {

	final MyZoneActivity activity;

	public MyZoneResultAction(final MyZoneActivity ac) {
		super(1048578);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		ActionResult<Object> result = new ActionResult<Object>(0, param);
		activity.viewController.response(getActionId(),result);
	}

	@Override
	public void actionBack(ActionResult<Object> result) {
		activity.viewController.response(getActionId(), result);
	}

}
