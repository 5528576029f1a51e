/*
 * A ViewPager whose swiping can be turned off: with paging disabled it neither intercepts nor
 * handles touch events. Drags then leave the page unchanged and still reach the child views.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	private String tag = "CustomViewPager";
	private boolean pagingEnabled = true;

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pagingEnabled) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (pagingEnabled) {
			boolean temp = super.onInterceptTouchEvent(ev);
			return temp;
		}
		return false;
	}

	public void setPagingEnabled(boolean b) {
		this.pagingEnabled = b;
	}

}
