/*
 * Sends a refresh request for MyConsumeActivity. action casts its param to String[] and queues it
 * on the high-priority pool under -10002, then sends -10004 to the view. actionBack forwards the
 * BaseBean reply to the view under -10002.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ConsumeRefreshAction extends
		ActionBase<Object, BaseBean> {

	final MyConsumeActivity activity;

	@Override
	public void action(Object param) {
		// A param that is not a String[] throws ClassCastException here, before anything is
		// queued.
		final String[] values = (String[]) param;
		//设置请求参数，请求数据
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), values));
		activity.viewController.response(-10004, null);
	}

	public ConsumeRefreshAction(final MyConsumeActivity ac) {
		super(-10002);
		activity = ac;
	}

	@Override
	public void actionBack(ActionResult<BaseBean> result) {		
		activity.viewController.response(getActionId(), result);
	}

}
