/*
 * Action with id 1 that routes failed or rejected logins to the login screen.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.api.enums.LoginType;
import com.brinevik.framwork.ActionResult;

final class LoginPageAction extends ActionBase<Object, Object> {

	private final LoginController controller;

	LoginPageAction(LoginController controller) {
		super(1);
		this.controller = controller;
	}

	@Override
	public final void action(Object param) {
		// "progress_bar" re-shows the progress dialog instead. Any other string, such as
		// "cmwap_login_fail" from handleLoginResponse, reaches LoginActivity as the "cmwap" extra,
		// and null opens the screen plainly.
		if (param != null) {
			String tempPar = (String) param;
			if (tempPar.equals("progress_bar")) {
				controller.showProgress(controller.context, LoginType.NORMAL);
			} else {
				Intent intent = new Intent(controller.context, LoginActivity.class);
				intent.putExtra("cmwap", (String) param);
				controller.context.startActivity(intent);
			}
		} else {
			Intent intent = new Intent(controller.context, LoginActivity.class);
			controller.context.startActivity(intent);
		}

	}

	/**
	 * Results are not handled here.
	 */
	@Override
	public final void actionBack(ActionResult<Object> arg0) {

	}
}
