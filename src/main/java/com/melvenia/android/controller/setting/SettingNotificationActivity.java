/*
 * Hosts the notification settings screen, with one action that loads the message settings and one
 * that submits them, each wrapped for operation logging. The activity passes itself to the view as
 * its callback, and a SettingRequestHandler built with two this-arguments carries out the
 * requests.
 */
package com.melvenia.android.controller.setting;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melvenia.android.model.request.SettingRequestHandler;
import com.melvenia.android.view.SettingNotificationView;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

public class SettingNotificationActivity extends BaseActivity implements ActionCallBack {
	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	@Override
	protected final BaseView createView() {
		return new SettingNotificationView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new SettingRequestHandler(this, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(OperatorLogActionFactory.createAction(new SubmitMessageSettingAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new LoadMessageSettingAction(this), getClass()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Adds nothing to the base key handling; unlike SettingActivity, it does not forward keys
		// to a parent activity.
		return super.onKeyDown(keyCode, event);
	}


}
