/*
 * Opens the notification settings screen from the settings screen as a jump action that carries a
 * log tag.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;

final class NotificationJumpAction extends ActionJump<Object,Object> {
	final SettingActivity activity;
	@OperatorLogKey
	public String pageTag = "";
	public NotificationJumpAction(SettingActivity activity) {
		super(17);
		this.activity = activity;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(final Object param) {
		pageTag = "firstPage:13";
		Intent intent = new Intent();
		intent.setClass(activity, SettingNotificationActivity.class);
		activity.startActivity(intent);
	}

}
