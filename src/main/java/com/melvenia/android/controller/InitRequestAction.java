/*
 * Starts the init page's request: action queues a RequestTask with id -10000 using the page's
 * request manager, and actionBack returns the Drawable result to the page's viewController under
 * the same id.
 */
package com.melvenia.android.controller;

import android.graphics.drawable.Drawable;

import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 初始化请求动作
 */
public final class InitRequestAction implements Action<Object, Drawable> {
	/**
	 * 引用 InitActivity 以使用其属性 
	 */
	final InitActivity activity;
	/**
	 * 动作编码
	 */
	private int actionId;

	/**
	 * 构造函数
	 * @param context 初始化页面类
	 */ 
	public InitRequestAction(InitActivity context) {
		this.activity = context;
		// -10000 is also the id used by LoadCoinsRecordAction, LoadCommentsAction and
		// JifenmanbiInfoAction. Each of them uses its own page's request manager and view
		// controller.
		this.actionId = -10000;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final void action(Object obj) {
		// 执行请求
		ActionRequester requestManager = this.activity.requestManager;
		int actionId2 = this.actionId;
		// The argument must be a String[], because it is passed on directly as the request
		// parameters.
		String[] params = (String[]) obj;
		ThreadPools.executeHighPriority(new RequestTask(requestManager, actionId2, params));
	}

	@Override
	public final void actionBack(ActionResult<Drawable> result) {
		// 执行动作
		this.activity.viewController
				.response(getActionId(), result);
	}

}
