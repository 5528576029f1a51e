/*
 * Loads the MyZone space data. action ignores its param and queues a high-priority request with no
 * params under -10001; actionBack hands the MyZone reply to the view under that id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.space.MyZone;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class MyZoneSpaceAction extends
		ActionBase<Object, MyZone> {

	final MyZoneActivity activity;

	public MyZoneSpaceAction(final MyZoneActivity ac) {
		super(-10001);
		activity = ac;
	}

	@Override
	public void action(Object param) {
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), null));
	}

	@Override
	public void actionBack(ActionResult<MyZone> result) {		
		activity.viewController.response(getActionId(), result);
	}

}
