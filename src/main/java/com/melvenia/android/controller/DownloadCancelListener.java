/*
 * Handles the download prompt's cancel button: it closes the dialog if one was built, then clears
 * the static download flag.
 */
package com.melvenia.android.controller;

import android.view.View;

import com.melvenia.api.ComicConstants;

/**
 * 下载提示对话框取消按钮点击事件
 */
final class DownloadCancelListener implements View.OnClickListener {
	/**
	 * 引用 DownloadPromptController 以使用其属性 
	 */
	final DownloadPromptController controller;
	
	/**
	 * 构造函数
	 * @param downloadPromptController 下载提示对话框控制类
	 */
	DownloadCancelListener(DownloadPromptController downloadPromptController) {
		this.controller = downloadPromptController;
	}
	
	@Override
	public final void onClick(View v) {
		if (null != controller.confirmDialog) {
			controller.confirmDialog.dismissDialog();
		}
		// showDownloadPrompt shows the dialog only while downloadEnabled is true, so after a
		// cancel the prompt stays hidden for as long as the flag remains false.
		ComicConstants.downloadEnabled = false;
	}
}
