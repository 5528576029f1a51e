/*
 * Confirm button of the version update dialog. It creates a PluginDownloader bound to the dialog
 * activity, stores it in activity.dialog, and starts downloading activity.downloadUrl.
 */
package com.melvenia.android.controller;

import android.graphics.drawable.Drawable;

import com.melvenia.business.download.PluginDownloader;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 版本更新对话框，确认按钮点击事件处理
 */
public final class UpdateSureAction implements Action<Object, Drawable> {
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
	public UpdateSureAction(UpdateDialogActivity context) {
		this.activity = context;
		this.actionId = R.id.btn_sure;
	}

	@Override
	public final int getActionId() {
		return actionId;
	}

	@Override
	public final void action(Object obj) {
		// Each tap creates a new downloader and replaces the one stored in activity.dialog. The
		// second argument to startDownload is an empty string.
		this.activity.dialog = new PluginDownloader(this.activity, this.activity);
		this.activity.dialog.startDownload(this.activity.downloadUrl, "");
	}

	@Override
	public final void actionBack(ActionResult<Drawable> result) {
	}

}
