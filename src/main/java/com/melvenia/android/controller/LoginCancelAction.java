/*
 * Cancel action on the login page: it hides the keyboard, reports a cancel result to the page
 * under R.id.btn_login, and then finishes the activity. The caller supplies the action id.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 注册/登陆页面取消按钮处理类
 */
final class LoginCancelAction implements Action<Object, Object> {
	/**
	 * 引用 LoginActivity 以使用其属性 
	 */
	final LoginActivity activity;
	/**
	 * 动作编码
	 */
	private int actionId;

	/**
	 * 构造函数
	 * @param loginActivity 登陆活动类
	 * @param actionId1 动作Id
	 */
	public LoginCancelAction(LoginActivity loginActivity, int actionId1) {
		this.activity = loginActivity;
		this.actionId = actionId1;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void action(Object obj) {
		// 执行动作
		this.activity.hideKeyboard();
		String[] params = new String[1];
		params[0] = "cancel";
		// The result carries code 1 and "cancel". It is delivered through responseAction before
		// finish is called.
		ActionResult result = new ActionResult(
				1, params[0], null);

		this.activity.responseAction(R.id.btn_login, result);
		this.activity.finish();
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}

}
