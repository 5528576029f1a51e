/*
 * Background job that posts an update-prompt message to the controller's handler once a main
 * activity exists.
 */
package com.melvenia.android.controller;

import android.os.Message;

import com.melvenia.android.model.bean.login.LoginInfo;
import com.melvenia.app.CmdmApplication;

final class LoginResultRunnable implements Runnable {
	private final LoginInfo loginInfo;
	private final LoginController controller;

	LoginResultRunnable(LoginController controller, LoginInfo loginInfo) {
		this.controller = controller;
		this.loginInfo = loginInfo;
	}

	@Override
	public final void run() {
		CmdmApplication app = CmdmApplication.getInstance();
		// Polls every 500 ms with no time limit. Interrupts are logged and polling continues, so
		// it ends only when a main activity appears.
		while (app.getMainActivity() == null) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Message msg = new Message();
		msg.obj = loginInfo;
		// what 2 selects LoginHandler's update branch, which does not read obj.
		msg.what = 2;
		controller.handler.sendMessage(msg);
	}
}
