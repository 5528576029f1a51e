/*
 * Gallery that turns each fling into a single one-item move instead of free scrolling, and records
 * in initSize how far the user has got. A forward fling on the last page asks activityHelp to
 * finish the screen.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.melvenia.app.iface.IActivityHelp;

/**
 * Gallery of the newer guide: a fling turns one page; flinging on past the last page closes the
 * guide through IActivityHelp.finishActivity().
 */
public class IntroduceGallery extends Gallery {
	private int pageCount;
	/** Number of pages shown so far. */
	private int initSize = 1;
	private IActivityHelp activityHelp;

	public IntroduceGallery(Context context, int pageCount, AttributeSet attrs, IActivityHelp activityHelp) {
		super(context, attrs);
		this.pageCount = pageCount;
		this.activityHelp = activityHelp;
	}

	public void setInitSize(int initSize) {
		// initSize only grows, so flinging back does not lower it.
		if (initSize > this.initSize) {
			this.initSize = initSize;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A negative X velocity is a right-to-left swipe.
		if (velocityX < 0) {
			// towards the next page
			if (getSelectedItemPosition() >= pageCount - 1) {
				if (activityHelp != null) {
					activityHelp.finishActivity();
				}
				return true;
			}
			// Marks the page about to appear as reached: a forward fling from position 0 sets
			// initSize to 2.
			setInitSize(getSelectedItemPosition() + 2);
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		}
		// Every fling is consumed, so Gallery's own fling scrolling never runs.
		return true;
	}
}
