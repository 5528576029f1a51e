/*
 * Opens the feedback screen from the settings screen as a jump action that carries a log tag.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;

final class FeedbackJumpAction extends ActionJump<Object,Object> {

	final SettingActivity activity;
	@OperatorLogKey
	public String pageTag = ""; 
	
	public FeedbackJumpAction(SettingActivity activity) {
		super(6);
		this.activity = activity;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(final Object param) {
		pageTag = "firstPage:8";
		Intent i = new Intent();
		i.setClass(activity, FeedbackActivity.class);
		activity.startActivity(i);
	}

}
