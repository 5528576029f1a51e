/*
 * Starts an update check from the settings screen. action records a page key in pageKey and runs
 * an ApkUpdateTask built on the settings activity, passing an empty string. actionBack is empty,
 * so this action reports nothing back to a view.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.app.task.ApkUpdateTask;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.brinevik.framwork.ActionResult;

/**
 * 检查软件覆盖安装升级
 */
final class ApkUpdateAction extends ActionBase<Object, Object> {
    @OperatorLogKey
    public String pageKey = "";

    final SettingActivity settingActivity;

	public ApkUpdateAction(final SettingActivity activity) {
		super(7);
        settingActivity = activity;
	}

	@Override
    @LogMoveAction(moveAction = LogMoveActionEnum.View)
	public final void action(final Object arg) {
		// pageKey is reassigned on every call, so the annotated field holds this value once action
		// has run at least once.
		pageKey = "firstPage:7";
		// The task shows a dialog and starts the update screen, so it gets the activity.
		ApkUpdateTask apkUpdateTask = new ApkUpdateTask(settingActivity);
		apkUpdateTask.execute("");
	}

	@Override
	public final void actionBack(final ActionResult<Object> arg) {}
}
