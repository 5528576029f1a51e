/*
 * Builds its screen from a subclass-supplied BaseView and routes commands by id to registered
 * Action objects. onCreate is final and fixes the order: the view and logic objects are fetched,
 * actions are registered, content is set, and then the onBaseCreate hook runs. While resumed, the
 * activity is reported to the application as the current context, and it stays in the
 * application's activity list until destroyed.
 */
package com.melvenia.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.IPartChangeHelper;
import com.melvenia.api.util.ToastUtils;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;
import com.brinevik.framwork.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbsFlipperViewBaseActivity extends FragmentActivity
		implements ActionCallBack {

	protected Object obj = null;

	protected HashMap<Integer, AbsFragementBase> fragmentList = new HashMap<Integer, AbsFragementBase>();
	protected IPartChangeHelper iPartChangeHelper = null;

	public static final int INIT_ACTION = -10000;
	public static final int INIT_ACTION_2 = -10001;
	public static final int ACTION_CHANGE = -100002;
	

	public BaseView baseView = null;
	public ActionRequester logicBase = null;

	/**
	 * Keyed by action id; registering a second action with the same id replaces the first.
	 */
	private HashMap<Integer, Action> actionMap = new HashMap<Integer, Action>();

	public Context getContext() {
		return this;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Must come before super.onCreate and setContentView, because window features cannot be
		// requested once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		baseView = getBaseView();
		logicBase = getLogicBase();
		// Subclasses call register here, before any command can arrive.
		setUpViewAction();

		// The overridden setContentView ignores the view passed in, initialises baseView and
		// always attaches its own view.
		setContentView(baseView.getView());
		AppUtil.initMetrics(this);
		onBaseCreate(savedInstanceState);
		CmdmApplication.getInstance().addActivity(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		CmdmApplication.getInstance().setCurrentActivityContext(getContext());
		super.onResume();
		baseView.onResume();
	}

	@Override
	protected void onPause() {
		// Cleared on pause so the application's context lookup falls back to the main activity
		// while nothing is resumed.
		CmdmApplication.getInstance().setCurrentActivityContext(null);
		super.onPause();
	}


	@Override
	public void onAttachFragment(Fragment fragment) {

		super.onAttachFragment(fragment);
	}

	protected void onBaseCreate(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		// Once cleared, late commands or responses find no action and are ignored.
		actionMap.clear();
		if (baseView != null) {
			baseView.clear();
			baseView = null;
		}

		fragmentList.clear();

		logicBase = null;

		CmdmApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	protected ActionRequester getLogicBase() {
		return null;
	}

	protected void setUpViewAction() {

	}

	@Override
	public final void setContentView(View view) {
		if (baseView == null) {
			throw new NullPointerException("出错了，baseview不能为null");
		}
		baseView.init();
		super.setContentView(baseView.getView());
	}

	@Override
	public final void viewAction(int command, Object object) {
		// Unknown command ids are silently ignored.
		Action action = actionMap.get(command);
		if (action != null) {
			action.action(object);
		}
	}

	@Override
	public final void responseAction(int command, ActionResult result) {
		Action action = actionMap.get(command);
		if (action != null) {
			action.actionBack(result);
		}
	}

	protected final void register(Action actionItem) {
		actionMap.put(actionItem.getActionId(), actionItem);
	}

	protected abstract BaseView getBaseView();

	protected abstract ArrayList<FirstNodeDto> getFirstNodeList(Object object);

	protected abstract ArrayList<AbsFragementBase> getFragements(
			Context context, List<FirstNodeDto> list, Object object);

	protected void displayToast(String msg) {
		ToastUtils.showShort(getContext(), msg);
	}

	protected void displayToast(int msgId) {
		ToastUtils.showShort(getContext(), getString(msgId));
	}

	protected void displayToastLong(String msg) {
		ToastUtils.showLong(getContext(), msg);
	}

	protected void displayToastLong(int msgId) {
		ToastUtils.showLong(getContext(), getString(msgId));
	}

}
