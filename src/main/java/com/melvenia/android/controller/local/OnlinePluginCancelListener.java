package com.melvenia.android.controller.local;

import android.view.View;

/**
 * Cancel button of the login prompt: only releases the busy flag and closes the dialog.
 */
final class OnlinePluginCancelListener implements View.OnClickListener {

	final PlayDownloadAction playAction;
	
	OnlinePluginCancelListener(  PlayDownloadAction playdownloadaction)
	{
	  playAction = playdownloadaction;
	}
	
    @Override
    public void onClick(View v) {
        playAction.activity.busy = false;
        playAction.activity.confirmDialog.dismissDialog();

    }

}
