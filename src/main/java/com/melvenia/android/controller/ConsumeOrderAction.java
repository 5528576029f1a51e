/*
 * Sends an order request for MyConsumeActivity. action casts its param to String[] and queues it
 * on the high-priority pool under this action's id, -10003, then sends -10004 to the view.
 * actionBack forwards the BaseBean reply under -10003.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ConsumeOrderAction extends
		ActionBase<Object, BaseBean> {

	final MyConsumeActivity activity;

	@Override
	public void action(Object param) {
		final String[] values = (String[]) param;
		//设置请求参数，请求数据
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), values));
		// -10004 goes out as soon as the task is queued, without waiting for the reply.
		activity.viewController.response(-10004, null);
	}

	public ConsumeOrderAction(final MyConsumeActivity ac) {
		super(-10003);
		activity = ac;
	}

	@Override
	public void actionBack(ActionResult<BaseBean> result) {		
		activity.viewController.response(getActionId(), result);
	}

}
