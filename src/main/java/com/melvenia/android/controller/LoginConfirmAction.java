/*
 * Submits a verification code from the login page under the btnConfirm id. action pairs the first
 * account with the code and queues the request, or shows a failure toast when no code is given.
 * actionBack shows the login view and the returned message on code 0, and an error toast
 * otherwise.
 */
package com.melvenia.android.controller;

import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;
import com.brinevik.tibet.R;

/**
 * 注册/登陆页面提交验证码类
 */
final class LoginConfirmAction implements Action<Object, Object> {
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
	public LoginConfirmAction(LoginActivity loginActivity) {
		this.activity = loginActivity;
		this.actionId = R.id.btnConfirm;
	}

	@Override
	public final int getActionId() {
		return this.actionId;
	}

	@Override
	public final void action(Object obj) {
		if (obj != null) {
			// 执行请求
			String code = (String) obj;
			String[] params = new String[2];
			// When accounts is null or empty, slot 0 stays null and only the code in slot 1 is
			// set.
			if (this.activity.accounts != null
					&& this.activity.accounts.length > 0) {
				params[0] = this.activity.accounts[0];
			}
			params[1] = code;

			ActionRequester request = this.activity.requestManager;
			int actionId = this.actionId;
			ThreadPools.executeHighPriority(new RequestTask(request,
					actionId, params));
		} else {
			LoginActivity.showConfirmFailToast(activity);
		}
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
		// A null result is handled the same way as a nonzero code, by showing the error toast.
		if (result != null && result.code == 0) {
			this.activity.setContentView(LoginActivity.showLoginView(
					this.activity, true).getView());
			LoginActivity.showResultToast(this.activity, result.message);
		} else {  // 验证失败
			LoginActivity.showConfirmErrorToast(this.activity);
		}
	}

}
