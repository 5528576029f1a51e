/*
 * Shows a JifenInfoView for the "key" string passed in the intent, then fires view action -10000
 * with that same key after creation. Requests go through an ActivationRequest built with false and
 * an empty string, and an info action and a back action are registered.
 */
package com.melvenia.android.controller;

import android.os.Bundle;

import com.melvenia.android.model.request.ActivationRequest;
import com.melvenia.android.view.JifenInfoView;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * 积分曼币规则
 * 
  */
public class JifenmanbiInfoActivity extends BaseActivity {

	private String key;
	@Override
	protected final BaseView createView() {
		// Stored in a field so afterCreate sends the same value the view was built with; a missing
		// extra leaves it null for both.
		key = getIntent().getStringExtra("key");
		return new JifenInfoView(this, key).setCallBack(this);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		this.viewAction(-10000, key);
	}

	@Override
	protected final ActionRequester createRequestManager() {

		return new ActivationRequest(this,false,"");
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new JifenmanbiInfoAction(this));
		registerAction(new JifenmanbiBackAction(this));
	}

	
}
