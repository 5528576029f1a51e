package com.melvenia.android.controller.local;

/**
 * Selects or clears every download entry, depending on the flag given at construction.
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
		this.activity.downloadHelper.selectAll();
	    else
		this.activity.downloadHelper.clearSelection();
    }
}
