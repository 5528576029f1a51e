/*
 * Checks for a newer APK in the background while a progress dialog is shown. doInBackground fills
 * checkResult and updateInfo, and onPostExecute later reads them on the UI thread. It then opens
 * UpdateDialogActivity, shows the server's upgrade message, or shows a no-update notice.
 */
package com.melvenia.app.task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.melvenia.android.controller.UpdateDialogActivity;
import com.melvenia.android.model.bean.login.ApkUpdateInfo;
import com.melvenia.android.model.bean.login.CheckApkUpdateInfo;
import com.melvenia.android.model.service.UpdateService;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.util.ProgressDialogHelp;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

public class ApkUpdateTask extends AsyncTask<String, Void, Boolean>{
	private String updateMessage = "";
	private ActionResult<CheckApkUpdateInfo> checkResult = null;
	private ApkUpdateInfo updateInfo = null;
	private Context context;
	public ApkUpdateTask(Context context){
		this.context = context;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ProgressDialogHelp.showProgressDialog(context);
	}
	
	@Override
	protected Boolean doInBackground(String... arg0) {
		 UpdateService updateService = new UpdateService();
         checkResult = updateService.checkApkUpdate();
         boolean checkSuccess = false;
         // Success needs both code and resCode to be 0. updateInfo is kept whenever code is 0,
         // even if resCode is not.
         if (checkResult != null && checkResult.code == 0) {
        	 updateInfo = checkResult.data.info;
             if (checkResult.data.resCode == 0) {
                 checkSuccess = true;
             }
         }
		return checkSuccess;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Dismissing before branching closes the dialog in every outcome.
		ProgressDialogHelp.dismissProgressDialog();
		if (result) {
            // updateType 1 or 2 opens the dialog with skip and ignore both off. updateType 0 only
            // shows the upgrade text. Any other value does nothing.
            if (updateInfo != null && (updateInfo.updateType == 2 || updateInfo.updateType == 1)) {
            	Intent  intent = new Intent(context,UpdateDialogActivity.class);
            	intent.putExtra("apkUpdateInfo",updateInfo);
            	intent.putExtra("isIngore", false);
            	intent.putExtra("isShowSkip", false);
            	context.startActivity(intent);
            } else {
            	if (updateInfo != null && updateInfo.updateType == 0) {
                    	ToastUtils.showShort(context, updateInfo.upgrade);
                }
            }
        } else {
        	// Reached when checkResult is null, code is non-zero, or resCode is non-zero.
        	ToastUtils.showShort(context,context.getResources().getString(R.string.txt_menu_no_updateinfo));
        }
	}

}
