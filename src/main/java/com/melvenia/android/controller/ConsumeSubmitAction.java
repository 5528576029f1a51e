/*
 * Sends a submit request for MyConsumeActivity under id -10005 and follows it with a -10004 call
 * to the view. actionBack forwards the reply under the literal -10005, which matches the id given
 * to super.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ConsumeSubmitAction extends ActionBase<Object, BaseBean> {

	final MyConsumeActivity activity;

	@Override
	public void action(Object param) {
		// A null param or an empty array does nothing: no request is queued and the view gets no
		// -10004.
		if (param != null) {
			final String[] values = (String[]) param;
			if (values != null && values.length > 0) {
				//设置请求参数，请求数据
				ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), values));
				activity.viewController.response(-10004, null);
			}
		} 
	}

	public ConsumeSubmitAction(final MyConsumeActivity ac) {
		super(-10005);
		activity = ac;
	}

	@Override
	public void actionBack(ActionResult<BaseBean> result) {		
		activity.viewController.response(-10005, result);
	}

}
