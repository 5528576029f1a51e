/*
 * Runs the plugin manager screen: onResume requests the plugin list through LoadPluginsAction,
 * taps on rows and details go to PluginItemAction and PluginDetailAction, and PluginRequestHandler
 * carries out the requests. The dialog field is written by PluginDetailAction and read here in
 * onDestroy.
 */
package com.melvenia.android.controller.setting;

import android.os.Bundle;

import com.melvenia.android.model.request.PluginRequestHandler;
import com.melvenia.android.view.PluginManagerView;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.view.PluginDialog;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

public class PluginManagerActivity extends BaseActivity {

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Number 1 matches LoadPluginsAction, so every resume queues a fresh list request; number
		// 5 then goes straight to the view with a null result.
		viewAction(1, null);
		viewController.response(5, null);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(OperatorLogActionFactory.createAction(new LoadPluginsAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new PluginDetailAction(this), getClass()));
		registerAction(OperatorLogActionFactory.createAction(new PluginItemAction(this), getClass()));
		// This action is wrapped only by the login proxy, without the operation-log wrapper the
		// other three get.
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				new ReopenPluginManagerAction(this)));

	}

	@Override
	protected final BaseView createView() {
		return new PluginManagerView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new PluginRequestHandler(this, this);
	}

	PluginDialog dialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null until a detail dialog has been created; each new detail overwrites the field, so
		// only the latest dialog is dismissed here.
		if (dialog != null) {
			dialog.dissmissDialog();
		}
	}
}
