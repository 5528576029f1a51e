/*
 * Shows a JifenDetailView that calls back into this activity, and registers a back action plus a
 * list action wrapped by OperatorLogActionFactory together with this class.
 */
package com.melvenia.android.controller;

import com.melvenia.android.view.JifenDetailView;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * 积分流水详情Activity
 * 
  */
public class JifenDetailActivity extends BaseActivity {

	@Override
	protected final BaseView createView() {
		
		return new JifenDetailView(this).setCallBack(this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new JifenDetailBackAction(this));
		registerAction(OperatorLogActionFactory.createAction(new JifenDetailListAction(this), getClass()));
	}

	
}
