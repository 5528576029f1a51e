/*
 * Performs the deferred scroll after the rebuilt layout, then reveals the scroll view.
 */
package com.lansaNia.qbook.view;

import android.view.View;

final class ScrollRunnable implements Runnable {
	final ScrollLayoutListener	owner;

	ScrollRunnable(ScrollLayoutListener scrollLayoutListener) {
		owner = scrollLayoutListener;
	}

	@Override
	public final void run() {
		// A startX of 1 jumps relatively by pendingOffset; any other value animates to
		// pendingOffset as an absolute position.
		if (owner.scrollView.startX == 1) {
			owner.scrollView.scrollView.scrollBy(owner.scrollView.pendingOffset, 0);
		} else {
			owner.scrollView.scrollView.smoothScrollTo(owner.scrollView.pendingOffset, 0);
		}
		owner.scrollView.scrollView.setVisibility(View.VISIBLE);
	}
}
