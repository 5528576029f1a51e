/*
 * Registers jump number 3 on the settings screen with an action that does nothing when called.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionJump;

final class PlaceholderAction3 extends ActionJump<Object, Object> {
	final SettingActivity activity;

	public PlaceholderAction3(SettingActivity activity) {
		super(3);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {

    }

}
