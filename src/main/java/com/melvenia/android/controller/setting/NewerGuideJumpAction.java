/*
 * Opens the newcomer guide from the settings screen after dropping cached bitmaps, and records a
 * log tag.
 */
package com.melvenia.android.controller.setting;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.brinevik.framwork.imagecache.BitmapCache;

final class NewerGuideJumpAction extends ActionJump<Object,Object> {
	final SettingActivity activity;
	@OperatorLogKey
	public String pageTag = "";
	public NewerGuideJumpAction(SettingActivity activity) {
		super(8);
		this.activity = activity;
	}

	@LogMoveAction(moveAction = LogMoveActionEnum.View)
	@Override
	public final void action(final Object param) {
		pageTag = "firstPage:6";
		// Clears the shared bitmap cache before the guide screen starts; the System.gc call that
		// follows is only a hint, and the runtime may ignore it.
		BitmapCache.clearCache();
		System.gc();
		Intent intent = new Intent();
		intent.setClass(activity, NewerGuideActivity.class);
		activity.startActivity(intent);

	}

}
