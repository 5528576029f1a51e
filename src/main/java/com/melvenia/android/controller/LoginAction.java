/*
 * Default entry action returned by LoginController.init, with id 10000. It starts the login flow
 * and hands the result to handleLoginResponse.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class LoginAction extends ActionBase<Object, Object> {
	private final LoginController controller;

	LoginAction(LoginController controller) {
		super(10000);
		this.controller = controller;
	}

	@Override
	public final void action(Object param) {
		// A silent login counts as automatic, so performLogin neither treats a mobile network as a
		// token login nor falls back to SMS.
		if (this.controller.silent) {
			controller.performLogin(this, true);
		} else {
			controller.performLogin(this, false);
		}
	}

	@Override
	public final void actionBack(ActionResult<Object> arg0) {
		controller.handleLoginResponse(arg0);
	}
}
