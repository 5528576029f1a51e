/*
 * Switch button action bound to btn_cancel_tologin. It replaces the login page's content with
 * showLoginView(activity, false), ignores its argument and sends no request. LoginConfirmAction
 * passes true to the same method after a successful code check.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 注册/登陆页面切换按钮处理类
 */
final class LoginSwitchAction implements Action<Object, Object> {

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
	 */
	public LoginSwitchAction(LoginActivity loginActivity) {
		this.activity = loginActivity;
		this.actionId = R.id.btn_cancel_tologin;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void action(Object obj) {
		// 执行动作
		this.activity.setContentView(LoginActivity
				.showLoginView(this.activity, false).getView());
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}

}
