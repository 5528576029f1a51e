/*
 * Registers jump number 2 on the settings screen with an action that does nothing when called.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionJump;

final class PlaceholderAction2 extends ActionJump<Object, Object> {
	final SettingActivity activity;

	public PlaceholderAction2(SettingActivity activity) {
		super(2);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {

    }

}
