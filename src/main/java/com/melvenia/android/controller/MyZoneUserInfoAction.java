/*
 * Loads the user's info for MyZoneActivity. action ignores its param and queues a high-priority
 * request with null params under -10000; actionBack passes the UserInfo reply to the view under
 * the same id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class MyZoneUserInfoAction extends
		ActionBase<Object, UserInfo> {

	final MyZoneActivity activity;

	public MyZoneUserInfoAction(final MyZoneActivity ac) {
		super(-10000);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), null));
	}

	@Override
	public void actionBack(ActionResult<UserInfo> result) {		
		activity.viewController.response(getActionId(), result);
	}

}
