/*
 * Runs once the inner scroll view has been laid out and rebuilds its container with the given
 * children, each sized by the LayoutCallback. It then posts a ScrollRunnable to move to the
 * pending offset.
 */
package com.lansaNia.qbook.view;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final SilidingHorizontalScrollView	scrollView;
	ViewGroup			container;
	View[]				children;
	LayoutCallback		callback;

	public ScrollLayoutListener(SilidingHorizontalScrollView scrollView2, ViewGroup container, View[] children,
			LayoutCallback callback) {
		scrollView = scrollView2;
		this.container = container;
		this.children = children;
		this.callback = callback;
	}

	@Override
	public final void onGlobalLayout() {
		// remove this layout listener
		scrollView.scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

		// prepare runs before any measureChild call, and children are re-added in array order with
		// index i.
		callback.prepare();

		// remove all child views
		this.container.removeViewsInLayout(0, children.length);

		int ow = scrollView.scrollView.getMeasuredWidth();
		int oh = scrollView.scrollView.getMeasuredHeight();
		int[] size = new int[2];
		scrollView.applyState();
		for (int i = 0; i < children.length; i++) {
			// size[0] = width, size[1] = height
			callback.measureChild(i, ow, oh, size);
			children[i].setVisibility(View.VISIBLE);
			container.addView(children[i], size[0], size[1]);

			if(i == 0){
				// Only the first child's width is added, so a 300-pixel first child moves the
				// target 300 pixels further, past that child.
				scrollView.pendingOffset += size[0];
			}
		}

		// scroll to the pending offset
		new Handler().post(new ScrollRunnable(this));
	}
}
