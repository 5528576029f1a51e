/*
 * Hosts the colored comic detail page. It builds a SendComicView and a ContactsRequest, and
 * registers actions under ids 1, 2, 3, 4, 5 and 7, each wrapped with operator logging; the sending
 * action is also put behind the login proxy. On creation it fires id 5 with the opus id taken from
 * the launching Intent. Contact picking opens ColoredComicDetailContactActivity, and the picked
 * people come back through onActivityResult into selectedPeople and then into the view.
 */
package com.melvenia.android.controller.coloredcomic;

import android.content.Intent;
import android.os.Bundle;

import com.melvenia.android.model.bean.coloredComic.PeopleSimple;
import com.melvenia.android.model.request.ContactsRequest;
import com.melvenia.android.view.SendComicView;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

import java.util.ArrayList;

/**
 * @ClassName: ColoredComicDetailActivity
 * @Description: 彩色漫画详情页
 */
public class ColoredComicDetailActivity extends BaseActivity {
	/**
	 * Static, so every instance shares it, and it holds the id read by whichever instance was
	 * created last.
	 */
	public static String opusId;// 漫画id
	/**
	 * Contacts returned by the picker; the whole list is replaced on each picker result.
	 */
	ArrayList<PeopleSimple> selectedPeople = new ArrayList<PeopleSimple>();

	@Override
	protected final BaseView createView() {
		return new SendComicView(this, this).setCallBack(this);
	}

	@Override
	protected final ActionRequester createRequestManager() {
		return new ContactsRequest(this, this);
	}

	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		Intent intent = getIntent();
		opusId = intent.getStringExtra("opusId");
		// A null or empty id sends no request, so the opus info request made from here always
		// carries a non-empty id.
		if (opusId != null && !"".equals(opusId)) {
			viewAction(5, opusId);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends the view response code 33 with no result every time the page comes to the
		// foreground, including the first time it is shown.
		viewController.response(33, null);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		// 初始化
		registerAction(OperatorLogActionFactory.createAction(
				new ComicInitAction(this), getClass()));

		// 打开通讯录选择
		registerAction(OperatorLogActionFactory.createAction(
				new ComicContactLaunchAction(this), getClass()));

		registerAction(OperatorLogActionFactory.createAction(
				new ComicStringArrayAction(this), getClass()));

		// 发送请求
		registerAction(LoginActionProxyFactory.createLoginAction(this, this,
				OperatorLogActionFactory.createAction(
						new ComicSendingAction(this), getClass())));

		registerAction(OperatorLogActionFactory.createAction(
				new ComicOpusInfoAction(this), getClass()));

		registerAction(OperatorLogActionFactory.createAction(
				new ComicOrderAction(this), getClass()));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cast assumes the view is the SendComicView built in createView; only the view's
		// loading dialog reference is dropped.
		if (viewController != null) {
			((SendComicView) viewController).loadingDialog = null;
		}
	}

	/** 当onActivityResult返回值 **/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode. Code 1 carries the picked contacts under
		// "checkItemsSimple"; any other code leaves selectedPeople and the view untouched.
		switch (resultCode) {
		case 1:
			if (null != selectedPeople && selectedPeople.size() > 0) {
				// The old list is emptied before the reference is replaced by the list from the
				// Intent.
				selectedPeople.clear();
			}
			selectedPeople = data.getParcelableArrayListExtra("checkItemsSimple");
			((SendComicView) viewController).addPickedContacts(selectedPeople);
			break;
		}
	}
}
