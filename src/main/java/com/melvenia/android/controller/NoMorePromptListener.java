/*
 * Handles the prompt's "no more prompts" button: it dismisses the dialog and stores false for
 * open_down_prompt in the private preferences file of the same name. showDownloadPrompt reads the
 * flag using those same names.
 */
package com.melvenia.android.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * 点击“不再提示”按钮的点击事件类
 */
final class NoMorePromptListener implements View.OnClickListener {
	/**
	 * 引用 DownloadPromptController 以使用其属性 
	 */
	final DownloadPromptController controller;
	
	/**
	 * 构造函数
	 * @param downloadPromptController 下载提示对话框控制类
	 */
	NoMorePromptListener(DownloadPromptController downloadPromptController) {
		this.controller = downloadPromptController;
	}
	
	@Override
	public final void onClick(View v) {
		if (null != controller.confirmDialog) {
			controller.confirmDialog.dismissDialog();
		}
		SharedPreferences.Editor editor = controller.context.getSharedPreferences("open_down_prompt", Context.MODE_PRIVATE).edit();
		editor.putBoolean("open_down_prompt", false);
		// commit writes the value synchronously, so it is stored before onClick returns. Unlike
		// cancel and confirm, this button leaves ComicConstants.downloadEnabled unchanged.
		editor.commit();
	}
}
