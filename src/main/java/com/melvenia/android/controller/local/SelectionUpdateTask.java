package com.melvenia.android.controller.local;

/**
 * Shows or dismisses the busy dialog, depending on the flag given at construction.
 */
final class SelectionUpdateTask implements Runnable {

    final LocalMyDownloadActivity activity;
    final boolean select;

    SelectionUpdateTask(LocalMyDownloadActivity localMyDownloadActivity, boolean flag) {
	this.activity = localMyDownloadActivity;
	this.select = flag;
    }

    public final void run() {
	// Does nothing when the helper is not set yet, so posting this early is harmless.
	if (this.activity.downloadHelper != null)
	    if (this.select)
		this.activity.downloadHelper.show();
	    else
		this.activity.downloadHelper.dismiss();
    }
}
