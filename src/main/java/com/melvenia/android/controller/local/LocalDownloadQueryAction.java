/*
 * Action id 10000 on the download page. action always builds a code-0 result and feeds it straight
 * into actionBack, with no request. actionBack updates the activity's busy and refresh flags and
 * then routes by currentTab: tab 5 goes to ListenerHolder.listener, while tabs 1 to 4, 33 and 44
 * go to the view as response 10000 carrying the tab number.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.listener.ListenerHolder;

/**
 * 处理本地下载页操作结果，并按当前tab分发
 */
public final class LocalDownloadQueryAction extends ActionBase {

	final LocalMyDownloadActivity activity;

	public LocalDownloadQueryAction(final LocalMyDownloadActivity activity) {
		super(10000);
		this.activity = activity;
	}

	@Override
	public final void action(final Object params) {
		final ActionResult result = new ActionResult(0, null);
		actionBack(result);
	}

	@Override
	public final void actionBack(final ActionResult result) {
		// Example: code 0, currentTab 3 and pendingRefresh true clear both flags, fire action
		// 1179653 and set refreshing to false; the view then gets response 10000 with
		// ActionResult(0, 3).
		if (result.code == 0) {
			if (activity.currentTab == 5) {
				ListenerHolder.listener.onStateChanged(true);
				return;
			}
			if (activity.pendingRefresh) {
				activity.pendingRefresh = false;
				activity.busy = false;
				activity.viewAction(1179653, null);
			}
			activity.refreshing = false;
		} else {
			// A non-zero code only arrives when actionBack is called from somewhere other than
			// action. It clears busy but leaves pendingRefresh and refreshing as they are.
			activity.busy = false;
			if (activity.currentTab == 5) {
				ListenerHolder.listener.onStateChanged(false);
				return;
			}
		}
		// Tab 0, and any tab value not listed, returns without telling the view.
		if (activity.currentTab != 0
				&& (activity.currentTab == 1 || activity.currentTab == 2
						|| activity.currentTab == 3
						|| activity.currentTab == 4
						|| activity.currentTab == 33 || activity.currentTab == 44)) {
			ActionResult ar = new ActionResult(result.code,
					activity.currentTab);
			if (activity.viewController != null) {
				activity.viewController.response(10000, ar);
			}
		}
	}

}
