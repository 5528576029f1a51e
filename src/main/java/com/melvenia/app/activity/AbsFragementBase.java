/*
 * Builds its view from a subclass-supplied BaseView in onCreateView and dispatches commands by id
 * to registered actions, like the activity base. It also answers tab selection callbacks and a
 * list/grid toggle that flips a shared static switch. Edit support is off by default, and
 * subclasses can override it.
 */
package com.melvenia.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melvenia.app.iface.IChanged;
import com.melvenia.app.iface.IChangedViewStyle;
import com.melvenia.api.Switches;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseView;

import java.util.HashMap;

public abstract class AbsFragementBase extends Fragment implements
		IChanged, IChangedViewStyle, ActionCallBack {

	public static final int INIT_ACTION = -10000;
	public static final int INIT_ACTION_2 = -10001;
	private boolean defaultShow = false;
	public Context mContext = null;

	public AbsFragementBase() {
		super();
	}

	/**
	 * Records whether this fragment is the one shown first and which context to use; the
	 * no-argument constructor leaves defaultShow false and mContext null.
	 */
	public AbsFragementBase(Boolean bSelect, Context context) {
		super();
		this.defaultShow = bSelect;
		this.mContext = context;
	}

	public boolean isDefaultShow() {
		return defaultShow;
	}

	/* 是否显示编辑 */
	public boolean isEditEnable() {
		return false;
	}

	/* 是否是编辑模式 */
	public boolean getEditMode() {
		return false;
	}

	public BaseView baseView = null;
	public ActionRequester logicBase = null;

	private HashMap<Integer, Action> actionMap = new HashMap<Integer, Action>();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		baseView = getBaseView();
		logicBase = getLogicBase();
		// Actions are registered before baseView.init and onBaseCreate run.
		setUpViewAction();

		View view = baseView.getView();
		if (baseView == null) {
			throw new NullPointerException("出错了，baseview不能为null");
		}
		baseView.init();
		onBaseCreate(savedInstanceState);

		// getBaseView is called again each time the view is recreated, after onDestroyView has
		// cleared and dropped the previous one.
		return baseView.getView();
	}

	protected void onBaseCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onDestroy() {
		actionMap.clear();
		if (baseView != null) {
			baseView.clear();
			baseView = null;
		}
		logicBase = null;

		// Exceptions from the superclass teardown are printed and swallowed, so onDestroy does not
		// propagate them.
		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected ActionRequester getLogicBase() {
		return null;
	}

	protected void setUpViewAction() {

	}

	/**
	 * Unlike the activity version, this only initialises baseView; the passed view is ignored and
	 * nothing is attached.
	 */
	public final void setContentView(View view) {
		if (baseView == null) {
			throw new NullPointerException("出错了，baseview不能为null");
		}
		baseView.init();
	}

	@Override
	public final void viewAction(int command, Object object) {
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

	@Override
	public void onResume() {

		super.onResume();
		// Relies on baseView being set, which holds between onCreateView and onDestroyView.
		baseView.onResume();

	}

	@Override
	public void changeListOrGrid() {
		// Switches.enabled is static, so toggling it from any fragment changes it for every
		// reader.
		if (Switches.enabled) {
			Switches.enabled = false;
		} else {
			Switches.enabled = true;
		}

	}

	/**
	 * tab切换
	 */
	@Override
	public void onFragmentUnSelected() {
		// The view may already have been released by onDestroyView, in which case the call is
		// skipped.
		if (baseView != null) {
			baseView.onNotVisibile();
		}

	}

	@Override
	public void onFragmentSelected() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);

	}

	@Override
	public void onDestroyView() {
		if (baseView != null) {
			baseView.clear();
			baseView = null;
		}

		super.onDestroyView();

	}

	@Override
	public void onPause() {

		super.onPause();

	}

	@Override
	public void onStart() {

		super.onStart();

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	public void setEditMode(boolean isEditMode) {

	}

}
