/*
 * Runs login side effects on the controller's Handler thread. Message 1 shows an active dialog for
 * the ActiveInfo in obj. Message 2 opens the update screen and then stops the pending login.
 */
package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.melvenia.android.model.bean.purchase.ActiveInfo;
import com.melvenia.app.CmdmApplication;
import com.melvenia.business.purchase.ActiveDialog;
import com.brinevik.framwork.ActionResult;

final class LoginHandler extends Handler {

	private final LoginController controller;

	LoginHandler(LoginController controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ActiveInfo activeInfo = (ActiveInfo) msg.obj;
			ActiveDialog activeDialog = new ActiveDialog(CmdmApplication.getInstance().getCurrentActivityContext(),
					activeInfo, new ActiveCallback(this, activeInfo));
			activeDialog.show();
			break;
		case 2:
			// This branch reads apkUpdateInfo from the controller, not from msg.obj, and enables
			// skip. The callback then gets code 1 "cancel", so the caller's flow stops.
			Intent intent = new Intent(controller.context, UpdateDialogActivity.class);
			intent.putExtra("apkUpdateInfo", controller.apkUpdateInfo);
			intent.putExtra("isShowSkip", true);
			controller.context.startActivity(intent);

			if (controller.loginCallback != null) {
				controller.loginCallback.actionBack(new ActionResult<Object>(1, "cancel", null));
			}
			break;
		}
	}
}
