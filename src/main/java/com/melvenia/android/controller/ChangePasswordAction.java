/*
 * Sends a change-password request in the background and returns the reply to the page. action
 * queues a RequestTask on the high-priority pool under id 1006, and actionBack passes the result
 * to the page's viewController under that same id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 修改密码请求动作
 */
public final class ChangePasswordAction extends ActionBase<Object, Object> {
	/**
	 * 引用 ChangePasswordActivity 以使用其属性 
	 */
	final ChangePasswordActivity activity;

	/**
	 * 构造函数
	 * @param changePasswordActivity 修改密码页面
	 */
	public ChangePasswordAction(ChangePasswordActivity changePasswordActivity) {
		super(1006);
		this.activity = changePasswordActivity;
	}

	@Override
	public final void action(Object obj) {
		// The argument must already be a String[], because it is passed on as the request
		// parameters; any other type fails this cast with a ClassCastException.
		String[] params = (String[]) obj;
		ThreadPools.executeHighPriority(new RequestTask(this.activity.requestManager, super.getActionId(), params));
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
		this.activity.viewController.response(super.getActionId(), result);
	}
	
}
