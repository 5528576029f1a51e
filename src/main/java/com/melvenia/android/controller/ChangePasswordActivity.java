/*
 * Builds the password-change screen from a ChangePasswordView that calls back into this activity,
 * uses a MappedModelRequest as its request manager, and registers a ChangePasswordAction after the
 * base views are set up, so the view's events have one action to reach.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.request.MappedModelRequest;
import com.melvenia.android.view.ChangePasswordView;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * 功能:修改密码页面Activity
  */
public class ChangePasswordActivity extends BaseActivity {

	@Override
	protected final BaseView createView() {

		return new ChangePasswordView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {

		return new MappedModelRequest(this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new ChangePasswordAction(this));
	}
	

	
}
