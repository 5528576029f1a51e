/*
 * Action 104 on the login page: it only dismisses the quick-login dialog. It starts no request, so
 * actionBack is empty and the argument is ignored.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

/**
 * 注册/登陆页面刷新动作类
 */
final class LoginRefreshAction implements Action<Object, Object> {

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
	public LoginRefreshAction(LoginActivity loginActivity) {
		this.activity = loginActivity;
		this.actionId = 104;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void action(Object obj) {
		// 执行动作
		LoginActivity.dismissQuickLoginDialog(this.activity);
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}

}
