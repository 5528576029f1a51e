/*
 * Starts a new PluginManagerActivity from within that same activity under number 4; the activity
 * registers it behind the login proxy.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;

final class ReopenPluginManagerAction extends ActionJump {
	final PluginManagerActivity activity;
	public ReopenPluginManagerAction(PluginManagerActivity activity) {
		super(4);
		this.activity = activity;
	}

	@Override
	public final void action(final Object param) {
		Intent intent = new Intent();
		intent.setClass(activity, PluginManagerActivity.class);
		activity.startActivity(intent);
	}

}
