/*
 * On any message, clears pending LoginController work. Then, when the auto_login preference (true
 * if unset) is on, it initialises LoginController against the current activity and starts its
 * action.
 */
package com.melvenia.android.model.request;

import android.os.Handler;
import android.os.Message;

import com.melvenia.android.controller.LoginController;
import com.melvenia.app.CmdmApplication;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.util.PrefsUtil;

final class AutoLoginHandler extends Handler {
	final LoadingDrawableRequest owner;

	AutoLoginHandler(LoadingDrawableRequest request) {
		owner = request;
	}

	@Override
	public final void handleMessage(Message msg) {
		LoginController.getInstance().clearPending();
		// The preference is read through the owner request's context, so the owner must hold a
		// context before it sends a message.
		if (PrefsUtil.getBooleanPrefDefaultTrue(owner.context, "auto_login", "auto_login")) {
			LoginController.getInstance()
			.init(CmdmApplication.getInstance().getCurrentActivityContext(), null, new ViewActionParam(null, false), true)
					.action(null);
		}
	}
}
