/*
 * 频道页的基类。所有频道页共用几份静态状态：当前处于前台的 Activity、它的当前 fragment，以及按 Activity 类记录的最近选中的 fragment。每次 onResume
 * 都会刷新这些状态，并把自己登记为全局回调。按键默认交给父 Activity 处理，passKeyToParent 为 false 时才由自己处理。
 */
package com.melvenia.android.controller.base;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;

import com.melvenia.api.Callback;
import com.melvenia.api.ListenerHolder;
import com.melvenia.android.model.bean.FirstNodeDto;
import com.melvenia.android.view.BannerFlipperView;
import com.melvenia.app.activity.AbsFlipperViewBaseActivity;
import com.melvenia.app.activity.AbsFragementBase;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseChannelActivity extends
		AbsFlipperViewBaseActivity implements Callback {

	/** 当前活动的Activity **/
	public static HashMap<Class, AbsFragementBase> fragmentMap = new HashMap<Class, AbsFragementBase>();
	public static AbsFragementBase currentFragment = null;
	public static Context currentActivity = null;

	protected Handler handler = null;

	private ArrayList<FirstNodeDto> firstNodeList = new ArrayList<FirstNodeDto>();

	// 多个Fragment容器
	protected BannerFlipperView contentView = null;

	/**
	 * 置为 false 后，即使本页嵌在父 Activity 中，按键也由本页自己处理。
	 */
	protected boolean passKeyToParent = true;

	@Override
	protected void onResume() {
		currentActivity = BaseChannelActivity.this;
		// 这个类的页面还没有选中过 fragment 时，取到的是 null。
		currentFragment = fragmentMap.get(currentActivity.getClass());
		// 在 super.onResume 之前登记，使恢复过程中触发的回调也能送到本页。
		ListenerHolder.setListener(this);
		super.onResume();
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
