/*
 * Opens the help screen from the settings screen as a jump action that carries a log tag.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;

final class HelpJumpAction extends ActionJump<Object,Object> {
	final SettingActivity activity;
	@OperatorLogKey
	public String pageTag = "";
	public HelpJumpAction(SettingActivity activity) {
		super(9);
		this.activity = activity;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(final Object param) {
		pageTag = "firstPage:2";
		Intent intent = new Intent();
		intent.setClass(activity, SettingHelpActivity.class);
		activity.startActivity(intent);
	}

}
