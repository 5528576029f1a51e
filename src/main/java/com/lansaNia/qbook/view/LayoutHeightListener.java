/*
 * Records headerContent's height into headerRefreshHeight after the first global layout.
 */
package com.lansaNia.qbook.view;

import android.view.ViewTreeObserver;

final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView	owner;

	LayoutHeightListener(XListView xListView) {
		owner = xListView;
	}

	@Override
	public final void onGlobalLayout() {
		owner.headerRefreshHeight = owner.headerContent.getHeight();
		@SuppressWarnings("deprecation")
		ViewTreeObserver observer = owner.getViewTreeObserver();
		// Unregisters after the first call, so later layouts never overwrite the recorded height.
		observer.removeGlobalOnLayoutListener(this);
	}
}
