/*
 * 带频道 tab 的页面基类，建立在带 baseView 的动作框架之上。getBaseView 用分类节点建出 ChannelTabView，setUpViewAction
 * 注册加载、选中、切换列表/网格和返回几类动作。onBaseCreate 触发 id 为 -10000 的加载动作，由 FragmentsLoadAction 生成 fragment 并交给
 * tab 视图。当前页和各类页最近选中的 fragment 记在公共静态字段中，FragmentSelectAction 和 ListGridToggleAction 直接读写这些字段。
 */
package com.melvenia.android.controller.base;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.view.ChannelTabView;
import com.melvenia.api.Callback;
import com.melvenia.api.ListenerHolder;
import com.melvenia.app.activity.AbsFlipperViewBaseActivity;
import com.melvenia.app.activity.AbsFragementBase;
import com.melvenia.app.view.MyViewPager;
import com.melvenia.log.OperatorLogActionFactory;
import com.brinevik.framwork.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseTabActivity extends AbsFlipperViewBaseActivity implements
		Callback {

	/** 当前活动的Activity **/
	public static HashMap<Class, AbsFragementBase> fragmentMap = new HashMap<Class, AbsFragementBase>();
	public static AbsFragementBase currentFragment = null;
	public static Context currentActivity = null;

	protected MyViewPager viewPager;

	ArrayList<FirstNodeDto> firstNodeList = new ArrayList<FirstNodeDto>();

	protected ChannelTabView tabView = null;

	/**
	 * 置为 false 时，按键不再转给父 Activity。这个值也会传给 ChannelTabView。
	 */
	protected boolean passKeyToParent = true;
	
	@Override
	protected void onResume() {
		currentActivity = BaseTabActivity.this;
		currentFragment = fragmentMap.get(currentActivity.getClass());
		ListenerHolder.setListener(this);
		super.onResume();
	}

	/**
	 * 默认返回 null。需要 tab 内容的子类要重写它，FragmentsLoadAction 会用 firstNodeList 调用它。
	 */
	@Override
	protected ArrayList<AbsFragementBase> getFragements(Context context,
			List<FirstNodeDto> list, Object tabParam) {
		return null;
	}

	/**
	 * 默认返回 null。此时 firstNodeList 和传给 ChannelTabView 的节点列表也都是 null。
	 */
	@Override
	protected ArrayList<FirstNodeDto> getFirstNodeList(Object tabParam) {
		return null;
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);

		currentActivity = BaseTabActivity.this;

		firstNodeList = getFirstNodeList(null);

		// tabView 只在 getBaseView 中创建，这里判空后才取它内部的 pager。
		if (tabView != null) {
			viewPager = tabView.getPager();
		}
		// -10000 是 FragmentsLoadAction 的 id，会在这里同步生成 fragment 并交给 baseView。它依赖上面已经算好的
		// firstNodeList。
		viewAction(-10000, null);
	}

	@Override
	protected void setUpViewAction() {
		super.setUpViewAction();
		// 用日志工厂包一层后再注册，执行动作时会附带操作日志。
		register(OperatorLogActionFactory.createAction(
				new FragmentsLoadAction(this), this.getClass()));
		// 逐个注册枚举中 id 为 1 到 4 的选中动作。
		FragmentSelectAction[] actions = FragmentSelectAction.values();
		for (FragmentSelectAction ac : actions) {
			register(OperatorLogActionFactory.createAction(ac, this.getClass()));
		}
		register(new ListGridToggleAction(this));
		register(new BackJumpAction(this));
	}

	/**
	 * 这里调用 getFirstNodeList 两次，两个结果分别用作 ChannelTabView 的节点和 firstNodeList 字段。
	 */
	@Override
	protected BaseView getBaseView() {
		ArrayList<FirstNodeDto> nodes = getFirstNodeList(null);
		firstNodeList = getFirstNodeList(null);
		tabView = new ChannelTabView(getContext(),
				getSupportFragmentManager(), nodes, passKeyToParent)
				.withCallBack(this);
		return tabView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (getParent() != null && passKeyToParent) {
			return getParent().onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
