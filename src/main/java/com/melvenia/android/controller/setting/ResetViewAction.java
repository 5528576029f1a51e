/*
 * Replays the settings screen's resume display on demand through SettingActivity.showResumeView.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class ResetViewAction extends ActionBase<Object, Object> {
	final SettingActivity activity;

	public ResetViewAction(SettingActivity activity) {
		super(19);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		// Dispatches number 1048578 with LifecycleEvent.onResume, which ShowSettingAction forwards
		// to the view; actionBack stays empty.
		SettingActivity.showResumeView(activity);
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {

	}

}
