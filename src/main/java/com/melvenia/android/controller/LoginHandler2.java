/*
 * Handles login page messages through a weak reference to LoginActivity, so a queued message does
 * not keep the activity reachable. Message 101 reports the login error code and then starts the
 * login view action. Message 102 dismisses the quick-login dialog.
 */
package com.melvenia.android.controller;

import android.os.Handler;
import android.os.Message;

import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

import java.lang.ref.WeakReference;

/**
 * 登录页面消息处理类
 */
final class LoginHandler2 extends Handler {
	/**
	 * 引用 LoginActivity 以使用其属性 
	 */
	WeakReference<LoginActivity> activityRef;
	
	/**
	 * 构造函数
	 * @param weakReference LoginActivity 的弱引用
	 */
	LoginHandler2(WeakReference<LoginActivity> weakReference){
		super();
		this.activityRef = weakReference;

	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The weak reference may be cleared; messages arriving after that are ignored.
		LoginActivity theActivity = this.activityRef.get();
		if (theActivity == null) {
			return;
		}
		switch (msg.what) {
		// 恢复登录状态
		case 101:
			// setLoginErrorCode must run first, because the result built next reads
			// theActivity.errorCode. The result is sent as code 0 under id -10002, and the
			// btn_login view action then runs with QUICK_LOGIN_KEYS.
			LoginActivity.setLoginErrorCode(theActivity);

			ActionResult result = new ActionResult(
					0, Integer.valueOf(theActivity.errorCode));
			theActivity.viewController.response(-10002,
					result);
			theActivity.viewAction(R.id.btn_login, LoginController.QUICK_LOGIN_KEYS);

			break;
		case 102:
			// The login failure view replaces the content only when firstLaunch is set. Any
			// message code other than 101 or 102 is ignored.
			LoginActivity.dismissQuickLoginDialog(theActivity);
			if (LoginActivity.firstLaunch) {
				theActivity.setContentView(LoginActivity
						.showLoginFailView(theActivity).getView());
			}
			break;
		default:
			break;
		}

	}

}
