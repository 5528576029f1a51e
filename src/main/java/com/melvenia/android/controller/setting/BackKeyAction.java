/*
 * Turns an action dispatch into a back-key press on the settings screen.
 */
package com.melvenia.android.controller.setting;

import android.view.KeyEvent;

import com.melvenia.app.activity.ActionJump;

final class BackKeyAction extends ActionJump<Object,Object> {
	final SettingActivity activity;

	public BackKeyAction(SettingActivity activity) {
		super(21);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {

		// 4 is the value of KeyEvent.KEYCODE_BACK, so SettingActivity.onKeyDown treats this as
		// back and hands it to its parent activity when there is one.
		activity.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

}
