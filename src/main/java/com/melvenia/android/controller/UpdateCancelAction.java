/*
 * Cancel button of the version update dialog. For a forced update it shuts the application down.
 * Otherwise it sets a static flag on LoginController and closes the dialog page.
 */
package com.melvenia.android.controller;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 版本更新对话框，取消按钮点击事件处理
 */
public final class UpdateCancelAction implements Action<Object, Drawable> {
	/**
	 * 引用 UpdateDialogActivity 以使用其属性 
	 */
	final UpdateDialogActivity activity;

	/**
	 * 动作编码
	 */
	private int actionId;

	/**
	 * 构造函数
	 * @param context 版本更新对话框页面
	 */
	public UpdateCancelAction(UpdateDialogActivity context) {
		this.activity = context;
		this.actionId = R.id.btn_cancel;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final void action(Object obj) {
		if (this.activity.forceUpdate) {
	        // 强制更新时取消则退出应用
	        Context context = this.activity;
	        String packageName = context.getPackageName();
	        ActivityManager mActivityManager = (ActivityManager) context
	        		.getSystemService(Context.ACTIVITY_SERVICE);
	        // Forced path: the application's exit runs first, but only if getInstance returned an
	        // instance. Then come restartPackage, System.exit(0) and killProcess. Any exception
	        // from these steps is printed, and the dialog activity is then finished.
	        try {
	        	CmdmApplication application = CmdmApplication.getInstance();
	        	if (null != application) {
	        		application.exit();
	        	}
	            mActivityManager.restartPackage(packageName);
	            System.exit(0);
	            android.os.Process.killProcess(android.os.Process.myPid());
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
			this.activity.finish();
		} else {
			// The non-forced cancel sets LoginController.updateDialogShown to true before closing
			// the dialog.
			LoginController.updateDialogShown = true;
			this.activity.finish();
		}
	}

	@Override
	public final void actionBack(ActionResult<Drawable> result) {
	}

}
