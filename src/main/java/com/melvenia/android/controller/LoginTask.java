/*
 * AsyncTask that runs the controller's doLogin off the main thread and delivers its ActionResult
 * to the given callback on the main thread.
 */
package com.melvenia.android.controller;

import android.os.AsyncTask;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

final class LoginTask extends AsyncTask {
	private final LoginController controller;
	private Action callback;

	public LoginTask(LoginController controller, Action callback) {
		this.controller = controller;
		this.callback = callback;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The controller always executes with a String[], and its element count picks the doLogin
		// branch.
		String[] parmas = (String[]) params;
		return controller.doLogin(parmas);
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		ActionResult data = (ActionResult) arg0;
		callback.actionBack(data);
	}

}
