/*
 * Loads coin detail data for JifenmanbiInfoActivity. action sends its String argument as the
 * single request parameter under id -10000. actionBack then passes the PersonOrder result to the
 * page's viewController under that same id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 漫币详情请求动作
 */
final class JifenmanbiInfoAction implements Action<Object, PersonOrder> {
	/**
	 * 引用 JifenmanbiInfoActivity 以使用其属性
	 */
	final JifenmanbiInfoActivity activity;

	/**
	 * 动作编码
	 */
	private int actionId;

	/**
	 * 构造函数
	 * @param jifenmanbiInfoActivity 漫币详情页面
	 */
	public JifenmanbiInfoAction(JifenmanbiInfoActivity jifenmanbiInfoActivity) {
		this.activity = jifenmanbiInfoActivity;
		this.actionId = -10000;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void action(Object obj) {
		// 执行请求
		String type = (String)obj;
		// The type string goes into slot 0. A null argument still produces a one-element array
		// that holds null, and any non-String argument fails the cast.
		String[] params = new String[1];
		params[0] = type;
		ActionRequester request = this.activity.requestManager;
		int id = this.actionId;
		ThreadPools.executeHighPriority(new RequestTask(request, id, params));	
		
	}

	@Override
	public final void actionBack(ActionResult<PersonOrder> result) {
		// 执行动作
		this.activity.viewController.response(this.actionId,
				result);
	}
}
