/*
 * Drives the exchange screen: an ExchangeView calls back into this activity, a ParsedIdRequest
 * serves as request manager, ExchangeAction and ExchangeRefreshAction are registered, and view
 * action 2 is fired with no argument once creation has finished.
 */
package com.melvenia.android.controller;

import android.os.Bundle;

import com.melvenia.android.model.request.ParsedIdRequest;
import com.melvenia.android.view.ExchangeView;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * 功能:兑换页面Activity
  */
public class ExchangeActivity extends BaseActivity {


	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		this.viewAction(2, null);
	}
	@Override
	protected final BaseView createView() {

		return new ExchangeView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {

		return new ParsedIdRequest(this, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new ExchangeAction(this));
		registerAction(new ExchangeRefreshAction(this));
	}
	

	
}
