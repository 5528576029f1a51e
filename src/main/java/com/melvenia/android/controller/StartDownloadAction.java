/*
 * Action 40 that resumes every download through the DownloadManager obtained for the controller's
 * context. DownloadPromptController wraps it in a login action. It sends nothing back, so
 * actionBack is empty.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.service.download.DownloadManager;
import com.brinevik.framwork.ActionResult;

/**
 * 点击下载提示框的确定按钮后的动作类
 */
final class StartDownloadAction extends ActionBase<Object, Object> {

    final DownloadPromptController controller;
	/**
	 * 构造函数
	 * @param downloadPromptController 下载提示对话框控制类
	 */
    public StartDownloadAction(DownloadPromptController downloadPromptController) {
    	super(40);
    	this.controller =  downloadPromptController;
    }

    @Override
    public final void action(Object obj) {
        // 登录成功后恢复全部下载
		DownloadManager.getInstance(this.controller.context).resumeAll();
    }


    @Override
    public final void actionBack(ActionResult<Object> result) {

    }
}
