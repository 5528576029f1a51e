/*
 * Update prompt shown in a resized window. createView reads an ApkUpdateInfo from the
 * "apkUpdateInfo" extra and builds UpdateDialogView. afterCreate copies the download URL, sends
 * the info to the view under R.id.txt_message and sets forceUpdate from updateType. forceUpdate
 * decides whether back may close the screen, while the install-start callback finishes it either
 * way. onDestroy dismisses the downloader's progress dialog when one exists.
 */
package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.melvenia.android.model.bean.login.ApkUpdateInfo;
import com.melvenia.android.view.UpdateDialogView;
import com.melvenia.business.download.DownloadInstallCallback;
import com.melvenia.business.download.PluginDownloader;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;
import com.brinevik.tibet.R;

public class UpdateDialogActivity extends BaseActivity implements DownloadInstallCallback {
	String downloadUrl = "";
	private ApkUpdateInfo updateInfo;
	PluginDownloader dialog;
	boolean forceUpdate = false;
	
	@Override
	protected final BaseView createView() {
		// Sizing runs here and again in afterCreate; each call recomputes from the current
		// display.
		adjustWindowSize();
	 	Intent intent = getIntent();
	 	updateInfo = (ApkUpdateInfo) intent.getSerializableExtra("apkUpdateInfo");
	 	
		return new UpdateDialogView(this,updateInfo,this).setCallBack(this);
	}
	
	@Override
	protected final void afterCreate(Bundle savedInstanceState) {
		super.afterCreate(savedInstanceState);
		adjustWindowSize();
		// Without the extra, updateInfo is null, so downloadUrl keeps its default and forceUpdate
		// stays false.
		if(updateInfo != null){
			downloadUrl = updateInfo.dowmloadUrl;
			ActionResult<ApkUpdateInfo> result = new ActionResult<ApkUpdateInfo>(0,updateInfo);
			viewController.response(R.id.txt_message, result);
			
			// updateType 1 sets false and 2 sets true; any other value leaves the default false.
			if(updateInfo.updateType == 1){
				forceUpdate = false;
			}else if(updateInfo.updateType == 2){
				forceUpdate = true;
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		 // Dismisses only when a downloader is assigned and has a progress dialog.
		 if (dialog != null && dialog.progressDialog != null) {
			 dialog.progressDialog.dismiss();
		 }
		super.onDestroy();
	}
	
	 @Override
	 protected final ActionRequester createRequestManager() {
     return super.createRequestManager();
	 }

	@Override
	protected final void initViews() {
		super.initViews();
		registerAction(new UpdateSureAction(this));
		registerAction(new UpdateCancelAction(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed. The screen finishes only when forceUpdate is false, so a
			// forced update cannot be left with back.
			if (forceUpdate == false) {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private Display display;

	/**
	 * Display.getHeight and getWidth are deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	private void adjustWindowSize() {
		display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();
		
		// Height 320 gives 160 (0.5) and 800 gives 320 (0.4). At 960 or taller the height
		// attribute is left unchanged.
		if (display.getHeight() <= 320 ) {
	        params.height = (int) (display.getHeight() * 0.5);
		} else if(display.getHeight() < 960 ) {
            params.height = (int) (display.getHeight() * 0.4);
        }
		// Width 720 gives 576 (0.8) and 480 gives 432 (0.9).
		if(display.getWidth() > 480 ){
			params.width = (int) (display.getWidth() * 0.8);
		}else{
			 params.width = (int) (display.getWidth() * 0.9);
		}
		
		
		getWindow().setAttributes(params);
	}

	@Override
	public final void onInstallStarted() {		
		finish();
	}

}
