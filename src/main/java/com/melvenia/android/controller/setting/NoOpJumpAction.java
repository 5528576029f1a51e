/*
 * Registers jump number 1 for the settings screen; its action does nothing.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionJump;

final class NoOpJumpAction extends ActionJump {
	final SettingActivity activity;

	public NoOpJumpAction(SettingActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {

    }

}
