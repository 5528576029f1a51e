/*
 * HorizontalScrollView that starts one ScrollStopThread with the current scroll offsets the first
 * time computeScroll runs. scrollStopScheduled blocks further threads while it is true. This class
 * never resets it, so another thread starts only if other code clears the flag. scrollView and
 * scrollFinishedListener are package-visible and not used within this class.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.melvenia.app.iface.IScrollFinished;

public class ScrollingStopHorizontalScrollView extends HorizontalScrollView {
	boolean scrollStopScheduled = false;
	HorizontalScrollView scrollView = this;
	IScrollFinished scrollFinishedListener;
	
	public ScrollingStopHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ScrollingStopHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (!scrollStopScheduled) {
			scrollStopScheduled = true;
			ScrollStopThread scrollStopThread = new ScrollStopThread(this, getScrollX(),
					getScrollY());
			scrollStopThread.start();
		}
	}
}
