/*
 * Action 103 that chooses which login view to show based on a NetworkType argument. It sends no
 * request, so actionBack is empty.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.NetworkType;

/**
 * 注册/登陆页面动作类
 */
final class LoginViewAction implements Action<Object, Object> {
	/**
	 * 引用 LoginActivity 以使用其属性 
	 */
	final LoginActivity activity;
	private int actionId;

	public LoginViewAction(LoginActivity loginActivity) {
		this.activity = loginActivity;
		this.actionId = 103;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void action(Object obj) {
		if (obj != null) {
			NetworkType type = (NetworkType) obj;
			// Only CMWAP leads to the quick-login failure view. Any other network type, and a null
			// argument, both show showLoginView(activity, false). A non-null argument must be a
			// NetworkType, or the cast fails.
			if (type != null && type == NetworkType.CMWAP) {
				this.activity.setContentView(LoginActivity.showQuickFailView(
						this.activity).getView());
			} else {
				this.activity.setContentView(LoginActivity.showLoginView(
						this.activity, false).getView());
			}
		} else {
			this.activity.setContentView(LoginActivity.showLoginView(
					this.activity, false).getView());
		}
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}

}
