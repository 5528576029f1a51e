package com.melvenia.android.controller.local;

import android.view.View;

import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.util.AppUtil;

/**
 * Confirm button of the login prompt for type-99 items: closes the dialog and starts login,
 * switching to tab 33.
 */
final class OnlinePluginConfirmListener implements View.OnClickListener {

	final PlayDownloadAction playAction;

	OnlinePluginConfirmListener(  PlayDownloadAction playdownloadaction)
	{
	  playAction = playdownloadaction;
	}
	
    @Override
    public void onClick(View v) {
        // Dismissed before navigating so the dialog is not left attached to the activity.
        playAction.activity.confirmDialog.dismissDialog();
        playAction.activity.busy = false;
        playAction.activity.currentTab = 33;
        AppUtil.disablePermission();
        playAction.activity.viewAction(10000, ViewActionParam.getInstance(null, false));
    }

}
