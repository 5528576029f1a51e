/*
 * Background job that refreshes AdManager with the controller's context after login. Failures are
 * only logged, so they never affect the login itself.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.service.AdManager;

final class PrefetchRunnable implements Runnable {
	private final LoginController controller;

	PrefetchRunnable(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public final void run() {
		try {
			new AdManager(controller.context).refresh();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
