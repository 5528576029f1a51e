/*
 * Action with id 202 that runs the controller's login flow in automatic mode and passes its result
 * to the controller's shared response handler.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class AutoLoginAction extends ActionBase<Object, Object> {
	private final LoginController controller;

	AutoLoginAction(LoginController controller) {
		super(202);
		this.controller = controller;
	}

	@Override
	public final void action(Object param) {
		controller.performLogin(this, true);
	}

	@Override
	public final void actionBack(ActionResult<Object> arg0) {
		controller.handleLoginResponse(arg0);
	}
}
