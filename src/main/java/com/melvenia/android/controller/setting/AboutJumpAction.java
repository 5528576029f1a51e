/*
 * Opens the about screen from the settings screen as a jump action that carries a log tag.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;

final class AboutJumpAction extends ActionJump<Object,Object> {
	final SettingActivity activity;
	@OperatorLogKey
	public String pageTag = ""; 
	public AboutJumpAction(SettingActivity activity) {
		super(16);
		this.activity = activity;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(final Object param) {
		pageTag = "firstPage:3";
		Intent i = new Intent();
		i.setClass(activity, SettingAboutActivity.class);
		activity.startActivity(i);
	}

}
