/*
 * Opens the plugin manager from the settings screen as a jump action that carries a log tag;
 * SettingActivity registers it behind the login proxy.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;

final class PluginManagerJumpAction extends ActionJump<Object,Object> {
	final SettingActivity activity;
	@OperatorLogKey
	public String pageTag = "";
	public PluginManagerJumpAction(SettingActivity activity) {
		super(4);
		this.activity = activity;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(final Object param) {
		pageTag = "firstPage:12";
		Intent intent = new Intent();
		intent.setClass(activity, PluginManagerActivity.class);
		activity.startActivity(intent);

	}

}
