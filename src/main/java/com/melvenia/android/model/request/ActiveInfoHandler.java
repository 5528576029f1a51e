/*
 * Handles messages on the looper of this Handler. A what of 1 carries an ActiveInfo in obj, which
 * is shown in an ActiveDialog on the current activity, wired to an ActiveSubmitCallback built from
 * this handler and that info. All other codes are ignored.
 */
package com.melvenia.android.model.request;

import android.os.Handler;
import android.os.Message;

import com.melvenia.android.model.bean.purchase.ActiveInfo;
import com.melvenia.app.CmdmApplication;
import com.melvenia.business.purchase.ActiveDialog;

final class ActiveInfoHandler extends Handler {
	final LoginRequest owner;

	ActiveInfoHandler(LoginRequest request) {
		owner = request;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The cast assumes the sender put an ActiveInfo in obj. Any other object there throws
			// ClassCastException.
			final ActiveInfo activeInfo = (ActiveInfo) msg.obj;
			new ActiveDialog(CmdmApplication.getInstance().getCurrentActivityContext()
					, activeInfo, new com.melvenia.android.model.request.ActiveSubmitCallback(this, activeInfo)).show();
			break;
		}
	}
}
