/*
 * Decides whether to show a three-button download prompt and wires up its buttons.
 * showDownloadPrompt checks two preference flags and the static ComicConstants.downloadEnabled,
 * and when all three are true it builds a ConfirmDialog. The dialog's three listeners each hold
 * this controller and read its context, confirmDialog and viewCallback fields when clicked.
 * getLoginAction wraps a StartDownloadAction, which resumes all downloads, in a login action built
 * by LoginActionProxyFactory.
 */
package com.melvenia.android.controller;

import android.app.Activity;
import android.content.Context;

import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.PromptType;
import com.melvenia.app.LoginActionProxyFactory;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.service.download.DownloadController;
import com.melvenia.service.download.DownloadManager;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

/**
 * 下载提示对话框控制类，处理下载提示对话框点击事件
 */
public final class DownloadPromptController {
	/**
	 * 上下文环境
	 */
	Context context;
	/**
	 * 下载管理
	 */
	DownloadController downloadService;
	/**
	 * 承载此Controller的Activity
	 */
	private Activity activity;
	/**
	 * 下载提示对话框
	 */
	ConfirmDialog confirmDialog;
	
	/**
	 * 请求控制器
	 */
	ActionCallBack viewCallback;

	/**
	 * 构造函数
	 * @param context 上下文件
	 * @param activity 承载此Controller的Activity
	 * @param callBack 请求控制器
	 */
	DownloadPromptController(Context context, Activity activity,
			ActionCallBack callBack) {
		this.viewCallback = callBack;
		this.activity =  activity;
		this.context = context;
		// downloadService is looked up once, when the controller is constructed, from the same
		// context the listeners later use.
		downloadService = DownloadManager.getInstance(this.context);
	}

    /**
     * 返回登录后执行下载的动作
     */
    public Action getLoginAction(){
        return LoginActionProxyFactory.createLoginAction(this.context,this.viewCallback,new StartDownloadAction(this));
    }
    
	/**
	 * 在 “is_have_downloading” 为 true，且存储在 prefs 里的
	 * “open_down_prompt” 为 true 的情况下弹出下载提示框，
	 * 展示“确定”、“取消”、“不再提示”三个按钮，<br />
	 * “open_down_prompt” 默认为 true
	 */
	public void showDownloadPrompt() {
		// 判断是否显示下载提示
		boolean is_have_downloading = PrefsUtil.getBooleanPrefOr(this.context,
				"is_have_downloading",
				"is_have_downloading", false);
		// open_down_prompt defaults to true, so the prompt can appear until NoMorePromptListener
		// stores false under these names. is_have_downloading defaults to false, so nothing shows
		// until it has been stored as true.
		boolean open_down_prompt = PrefsUtil.getBooleanPrefOr(this.context,
				"open_down_prompt",
				"open_down_prompt", true);
		// 如果有下载任务，则显示下载提示
		if (is_have_downloading && open_down_prompt && ComicConstants.downloadEnabled) {
			DownloadConfirmListener downloadConfirmListener = new DownloadConfirmListener(this);
			DownloadCancelListener downloadCancelListener = new DownloadCancelListener(this);
			NoMorePromptListener noMorePromptListener = new NoMorePromptListener(this);
			// Each qualifying call builds a new dialog and replaces confirmDialog. The listeners
			// read that field at click time, so they dismiss the most recently built dialog.
			confirmDialog = new ConfirmDialog(this.context,
					PromptType.CONFIRM,
					this.context.getResources().getString(
							R.string.dialog_confirm_enter_have_down),
					this.context.getResources().getString(R.string.sure),
					downloadConfirmListener,
					this.context.getResources().getString(R.string.txt_btn_cancel_now),
					downloadCancelListener,
					this.context.getResources().getString(R.string.txt_btn_not_prompt),
					noMorePromptListener);
			// The show step is skipped when no activity was given or the activity is finishing, so
			// no dialog is put over a closing page; the built dialog is still kept in
			// confirmDialog.
			if (null != this.activity) {
				if (!this.activity.isFinishing()) {
					confirmDialog.showDialog();
				}				
			}
		}
	}
}
