/*
 * Gallery that stops an enclosing ViewPager from taking over its horizontal swipes. On
 * interception, on touch handling and on dispatch, it asks the pager not to intercept. The request
 * is repeated each time because the framework resets it at the start of every new gesture. With no
 * pager set, it behaves like a plain Gallery.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGalleryView extends Gallery {
	private ViewPager viewPager;

	/**
	 * The pager-blocking in the touch methods only takes effect after this is called.
	 */
	public final void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public CustomGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (viewPager != null) {
			viewPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewPager != null) {
			viewPager.requestDisallowInterceptTouchEvent(true);
		}
		boolean result = super.onTouchEvent(event);
		return result;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (viewPager != null) {
			viewPager.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}
}
