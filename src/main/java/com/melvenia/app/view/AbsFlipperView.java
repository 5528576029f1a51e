/*
 * Abstract base for flipper screens that hides the back title bar and, once the parent has found
 * its views, exposes the parent's viewPager as mPosterList.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.melvenia.android.model.bean.FirstNodeDto;

import java.util.ArrayList;

/**
 * Flipper screen without the back title bar; mPosterList is its page area.
 */
public abstract class AbsFlipperView extends AbsMyZoneFlipperView {

	protected View mPosterList;

	protected AbsFlipperView(Context context, FragmentManager fragmentManager,
			ArrayList<FirstNodeDto> firstNodeDtoList) {
		super(context, fragmentManager, firstNodeDtoList);
	}

	@Override
	protected boolean isShowBackTitle() {
		return false;
	}

	@Override
	protected void findViews() {
		super.findViews();
		// Assigned after super.findViews(), so it takes whatever viewPager the parent set there;
		// before findViews runs it is null.
		mPosterList = viewPager;
	}
}
