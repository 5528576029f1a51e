/*
 * Registers number 20 on the settings screen with action and actionBack both empty, so dispatching
 * it has no effect here.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class NoOpAction20 extends ActionBase<Object, Object> {
	final SettingActivity activity;

	public NoOpAction20(SettingActivity activity) {
		super(20);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {

    }

	@Override
	public final void actionBack(ActionResult<Object> result) {
	}

}
