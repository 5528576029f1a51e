/*
 * Hosts the feedback screen: the view reports its actions back to this activity,
 * BaseRequestHandler carries out the requests, and the one registered FeedbackAction connects the
 * two.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.android.model.request.BaseRequestHandler;
import com.melvenia.android.view.FeedbackView;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

public class FeedbackActivity extends BaseActivity {

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected final BaseView createView() {
		return new FeedbackView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new BaseRequestHandler(this, this);
	}

	@Override
	protected final void initViews() {
		// FeedbackAction is first wrapped for operation logging, and that wrapper is then placed
		// inside the login proxy.
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,OperatorLogActionFactory.createAction(new FeedbackAction(this), getClass())));
	}

}
