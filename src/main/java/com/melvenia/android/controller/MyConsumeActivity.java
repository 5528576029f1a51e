/*
 * Shows the user's consumption and order history through MyConsumeView, with MixedOrderRequest
 * serving its requests. Five actions handle orders, back, submit and refresh. onResume fires the
 * -10000 load until the view reports that its initialisation has ended.
 */
package com.melvenia.android.controller;

import android.os.Bundle;

import com.melvenia.android.model.request.MixedOrderRequest;
import com.melvenia.android.view.MyConsumeView;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogPage;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

@LogPage(Channel = LogChannelEnum.MY_SITE, FirstPage = LogChannelFirstEnum.CONSUME)
public class MyConsumeActivity extends com.brinevik.framwork.BaseActivity {

	@Override
	protected final BaseView createView() {
		BaseView baseView = new MyConsumeView(this);
		return baseView.setCallBack(this);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The load is skipped once the view has finished initialising, so resuming keeps the data
		// already shown.
		if (!viewController.isInitEnd()) {
			viewAction(-10000, null);
		}
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new MixedOrderRequest(this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new PersonOrderAction(this));
		registerAction(new MyConsumeBackAction(this));
		registerAction(new ConsumeSubmitAction(this));
		registerAction(new ConsumeRefreshAction(this));
		registerAction(new ConsumeOrderAction(this));
	}
}
