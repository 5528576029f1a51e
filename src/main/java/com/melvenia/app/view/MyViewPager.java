/*
 * Registers at most one child view id per page. While that page is current and the touch falls
 * inside the child's on-screen bounds, the pager does not intercept, so the child gets the
 * gesture. Touches anywhere else fall through to ViewPager's normal handling.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

/**
 * View pager that leaves touches on a registered child view (a gallery, say) of a page to that
 * child, so swiping the child does not turn the page.
 */
public class MyViewPager extends ViewPager {
	/**
	 * Maps a page index to a view id; a later addChildId for the same page replaces the earlier
	 * id.
	 */
	private HashMap<Integer, Integer> childIds = new HashMap<Integer, Integer>();

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Keeps touches on the view with id viewId, on page page, from paging.
	 */
	public void addChildId(int page, int viewId) {
		childIds.put(page, viewId);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		Integer viewId = childIds.get(getCurrentItem());
		if (viewId != null) {
			// Searched from the pager itself, so the first view with that id in any attached page
			// is the one used.
			View child = findViewById(viewId);
			if (child != null && child.isShown()) {
				int[] location = new int[2];
				// Screen position is compared with the event's raw coordinates, so the offsets of
				// parents and pages do not matter.
				child.getLocationOnScreen(location);
				float x = ev.getRawX();
				float y = ev.getRawY();
				// Bounds are half-open: a child at screen x 100 with width 200 covers raw x from
				// 100 up to, but not including, 300.
				if (x >= location[0] && x < location[0] + child.getWidth()
						&& y >= location[1] && y < location[1] + child.getHeight()) {
					return false;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}
}
