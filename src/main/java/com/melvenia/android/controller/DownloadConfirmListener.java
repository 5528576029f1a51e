/*
 * Handles the download prompt's confirm button: it dismisses the dialog, clears the static
 * download flag, and asks the controller's callback to run view action 40.
 */
package com.melvenia.android.controller;

import android.view.View;

import com.melvenia.api.ComicConstants;
import com.melvenia.log.ViewActionParam;

/**
 * 下载提示对话框确定按钮点击事件
 */
final class DownloadConfirmListener implements View.OnClickListener {
	/**
	 * 引用 DownloadPromptController 以使用其属性 
	 */
	final DownloadPromptController controller;
	/**
	 * 构造函数
	 * @param downloadPromptController 下载提示对话框控制类
	 */
	DownloadConfirmListener(DownloadPromptController downloadPromptController) {
		this.controller = downloadPromptController;
	}
	
	@Override
	public final void onClick(View v) {
		if (null != controller.confirmDialog) {
			controller.confirmDialog.dismissDialog();
		}
		ComicConstants.downloadEnabled = false;
		// Id 40 is the same id that StartDownloadAction gives its superclass. The ViewActionParam
		// carries a null value and false.
		controller.viewCallback.viewAction(40, ViewActionParam.getInstance(null, false));
	}
}
