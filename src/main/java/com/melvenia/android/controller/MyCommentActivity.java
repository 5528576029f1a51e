/*
 * Lists the user's comments. MyCommentView renders them and MyCommentsRequest serves the requests.
 * initViews registers two logged load actions under ids -10000 and -10002, plus a back action and
 * an item-jump action.
 */
package com.melvenia.android.controller;

import android.os.Bundle;

import com.melvenia.android.model.request.MyCommentsRequest;
import com.melvenia.android.view.MyCommentView;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogPage;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseView;

@LogPage(Channel = LogChannelEnum.MY_SITE, FirstPage = LogChannelFirstEnum.COMMENT)
public class MyCommentActivity extends com.brinevik.framwork.BaseActivity {

	@Override
	protected final BaseView createView() {
		BaseView baseView = new MyCommentView(this);
		return baseView.setCallBack(this);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
	}

	/**
	 * Reset to false each time onResume starts a first load.
	 */
	boolean initDone = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume fires the -10000 load until the view reports that its initialisation has
		// ended, so returning to a loaded screen does not reload it.
		if (!viewController.isInitEnd()) {
			initDone = false;
			viewAction(-10000, null);
		}

	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new MyCommentsRequest(this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		Action mLoadMore = OperatorLogActionFactory.createAction(new MyCommentLoadAction(this, -10000),
				this.getClass());
		registerAction(mLoadMore);
		mLoadMore = OperatorLogActionFactory.createAction(new MyCommentLoadAction(this, -10002),
				this.getClass());
		registerAction(mLoadMore);
		registerAction(new MyCommentBackAction(this));
		registerAction(new MyCommentItemJumpAction(this));
	}
}
