/*
 * Pushes its parameter to the settings view at once, with no background request, under the number
 * it was built with.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class ShowSettingAction extends ActionBase<Object, Object> {
	final SettingActivity activity;

	public ShowSettingAction(SettingActivity activity) {
		super(1048578);
		this.activity = activity;
	}

	@Override
	public final void action(Object param) {
		// Wraps param, such as LifecycleEvent.onResume from SettingActivity, in a result whose
		// first argument is 0.
		ActionResult<Object> result = new ActionResult<Object>(0, param);
		activity.viewController.response(getActionId(), result);
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
		activity.viewController.response(getActionId(), result);
	}

}
