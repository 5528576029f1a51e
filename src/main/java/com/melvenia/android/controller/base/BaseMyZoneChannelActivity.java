/*
 * 我的空间中各个滑动 fragment 所在页面的基类。它用私有静态字段记录当前页和当前 fragment。每次回到前台时，读出登录用户 id，用动作 1012 交给
 * baseView；销毁时清空全部静态记录。
 */
package com.melvenia.android.controller.base;

import android.content.Context;
import android.os.Handler;

import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.android.view.MyCollectionFlipperView;
import com.melvenia.app.activity.AbsFlipperViewBaseActivity;
import com.melvenia.app.activity.AbsFragementBase;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于设置我的空间里每个slidingfragment
 */
public abstract class BaseMyZoneChannelActivity extends
		AbsFlipperViewBaseActivity {

	/** 当前活动的Activity **/
	private static HashMap<Class, AbsFragementBase> fragmentMap = new HashMap<Class, AbsFragementBase>();
	private static AbsFragementBase currentFragment = null;
	private static Context currentActivity = null;

	protected Handler handler = null;

	private ArrayList<FirstNodeDto> firstNodeList = new ArrayList<FirstNodeDto>();

	// 多个Fragment容器
	public MyCollectionFlipperView zoneView = null;

	@Override
	protected void onResume() {
		// 在 super.onResume 之前记下当前页，下面的 LoginModel 要用它作为 Context。
		currentActivity = BaseMyZoneChannelActivity.this;
		currentFragment = fragmentMap.get(currentActivity.getClass());
		super.onResume();
		String userId = (new LoginModel(currentActivity)).getUserId();
		// code 为 0 表示成功，data 是用户 id，可能为空。
		ActionResult actres = new ActionResult(0, userId);
		baseView.response(1012, actres);
	}

	@Override
	protected void onDestroy() {
		currentActivity = null;
		// 清空的是整张静态表，里面所有页面类的记录都会丢失，不只是本类的。
		fragmentMap.clear();
		currentFragment = null;
		super.onDestroy();
	}
}
