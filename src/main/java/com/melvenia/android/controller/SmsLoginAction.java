/*
 * Action with id 201 for the SIM-based SMS token login. action records the mode, fails at once
 * when there is no SIM, and otherwise runs a LoginTask whose single parameter selects doLogin's
 * token branch. actionBack receives that result, and success goes to handleLoginResult.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

final class SmsLoginAction extends ActionBase<Object, Object> {
	/**
	 * true when startTokenLogin asks for SMS login, false for performLogin's fallback. It keeps
	 * its last value when action gets null.
	 */
	boolean smsMode = false;
	private final LoginController controller;

	SmsLoginAction(LoginController controller) {
		super(201);
		this.controller = controller;
	}

	@Override
	public final void action(Object param) {
		if (param != null) {
			smsMode = (Boolean) param;
		}

		boolean hasSimCard = controller.hasSim();
		// With no SIM, the localized failure text is passed straight to actionBack, which takes
		// the failure branch.
		if (!hasSimCard) {
			actionBack(new ActionResult<Object>(1, controller.context.getResources().getString(R.string.sms_login_fail_toast),
					param));
			return;
		}
		if (controller.loginTask != null) {
			controller.loginTask.cancel(true);
		}
		controller.loginTask = new LoginTask(controller, this);
		controller.loginTask.execute(new String[] { String.valueOf(smsMode) });
	}

	@Override
	public final void actionBack(ActionResult<Object> arg0) {
		controller.dismissProgress();
		if (arg0 == null || !arg0.isSuccess() || arg0.data == null) {
			// In non-SMS mode it retries through autoLoginAction, which is automatic and so cannot
			// loop back into SMS. In SMS mode it finishes the current activity and opens the login
			// page.
			if (!smsMode) {
				controller.autoLoginAction.action(null);
			} else {

				if (controller.activity != null) {
					controller.activity.finish();
				}
				controller.loginPageAction.action(null);
			}

			// Still runs for its side effect: it updates the stored SIM serial and clears
			// AccountStore when the SIM differs.
			boolean deviceChanged = controller.isSimChanged();

			if (!deviceChanged) {
				boolean isLoginSuc = PrefsUtil.getBooleanPrefDefaultTrue(controller.context, "auto_login", "auto_login");
				if (isLoginSuc) {
					String username = PrefsUtil.getStringPref(controller.context, "automatic_name_key", "automatic_name_name");
					String password = PrefsUtil.getStringPref(controller.context, "automatic_password_key", "automatic_password_name");
					if (username != null && !"".equals(username) && password != null && !"".equals(password)) {
					}

				}
			}

		} else {
			controller.handleLoginResult(arg0);
		}
	}

}
