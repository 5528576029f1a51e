/*
 * Shows the contact picker: a ContactSelectView backed by a ContactsRequest, with a single action,
 * ContactDetailAction (id 6), which afterCreate fires with null, so the first query uses an empty
 * name.
 */
package com.melvenia.android.controller.coloredcomic;

import android.os.Bundle;

import com.melvenia.android.model.request.ContactsRequest;
import com.melvenia.android.view.ContactSelectView;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

/**
 * 彩色漫画通讯录选择界面
 * 
 */
public class ColoredComicDetailContactActivity extends BaseActivity {

	@Override
	protected final BaseView createView() {
		return new ContactSelectView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new ContactsRequest(this, this);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// 通讯录查询
		registerAction(OperatorLogActionFactory.createAction(
				new ContactDetailAction(this), getClass()));
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		viewAction(6, null);
	}

	@Override
	protected void onDestroy() {
		// hidePosition is called on the view before super.onDestroy, so it runs before the base
		// teardown.
		if (viewController != null) {
			((ContactSelectView) viewController).hidePosition();
		}
		super.onDestroy();
	}
}
