/*
 * Loads the plugin list: action queues request number 1 on the high-priority pool, and actionBack
 * passes the result to the plugin manager view under the same number.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class LoadPluginsAction extends ActionBase<Object, Object> {
	final PluginManagerActivity activity;

	public LoadPluginsAction(PluginManagerActivity activity) {
		// PluginManagerActivity.onResume calls viewAction with 1, which matches this value.
		super(1);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		ActionRequester requester = activity.requestManager;
        ThreadPools.executeHighPriority(new RequestTask(requester,
                1, null));
    }

	@Override
	public final void actionBack(ActionResult<Object> result) {
		activity.viewController.response(1, result);
	}

}
