/*
 * Runs the my-zone page with MyZoneView and UserInfoRequest. Unlike the comment and consume
 * screens, every resume reloads: it fires -10000, shows the progress layout, fires -10001, then
 * forwards the onResume lifecycle event under id 1048578. initViews registers the user-info,
 * space, back, jump and result actions that these ids reach.
 */
package com.melvenia.android.controller;

import android.os.Bundle;
import android.view.View;

import com.melvenia.api.enums.LifecycleEvent;
import com.melvenia.android.model.request.UserInfoRequest;
import com.melvenia.android.view.MyZoneView;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

@LogPage(Channel=LogChannelEnum.MY_SITE)
public class MyZoneActivity extends com.brinevik.framwork.BaseActivity {

	@Override
	protected final BaseView createView() {
		BaseView baseView = new MyZoneView(this);
		return baseView.setCallBack(this);
	}
	
	@Override
	protected final ActionRequester createRequestManager() {
		return new UserInfoRequest(this);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {

		super.afterCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The cast works only because createView installs a MyZoneView as viewController; the
		// progress layout is shown between the two loads.
		viewAction(-10000, null);
		((MyZoneView)viewController).progressLayout.setVisibility(View.VISIBLE);
		viewAction(-10001, null);
		viewAction(1048578,LifecycleEvent.onResume);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// Most actions are registered directly; only the user-info and menu jumps are wrapped for
		// logging.
		registerAction(new MyZoneUserInfoAction(this));
		registerAction(new MyZoneSpaceAction(this));
		registerAction(new MyZoneBackJump(this));
		Action mUserInfoJump = OperatorLogActionFactory.createAction(new UserInfoJump(this),this.getClass());
		registerAction(mUserInfoJump);
		Action mMenuJump = OperatorLogActionFactory.createAction(new MyZoneMenuJump(this),this.getClass());
		registerAction(mMenuJump);
		registerAction(new MyZoneResultAction(this));
	}
}
