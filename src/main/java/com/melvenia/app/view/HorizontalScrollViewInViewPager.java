/*
 * Has two optional hooks set after inflation. One is a ViewPager that is told to stop intercepting
 * whenever this view checks whether to intercept a touch. The other is a listener that receives
 * the new height on every size change.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroll view inside a ViewPager: keeps the pager from taking its swipes, and reports
 * its height whenever it changes (the soft keyboard opening or closing resizes it).
 */
public class HorizontalScrollViewInViewPager extends HorizontalScrollView {

	public interface ImeUiChangeListener {
		void onImeUiChange(int height);
	}

	private ViewPager viewPager;
	private ImeUiChangeListener imeUiChangeListener;

	public HorizontalScrollViewInViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setOnImeUiChangeListener(ImeUiChangeListener listener) {
		this.imeUiChangeListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (viewPager != null) {
			// This runs on each intercept check, including the first touch down, so the pager
			// leaves the rest of the gesture alone; with no pager set, normal intercepting
			// applies.
			viewPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (imeUiChangeListener != null) {
			// Only the new height is passed on, so a listener that needs to tell growth from
			// shrinking must keep the last value itself.
			imeUiChangeListener.onImeUiChange(h);
		}
	}
}
