/*
 * Forwards one task's progress type to the manager's taskListener as onStateChanged; onProgress
 * posts it on the manager's handler, and it does nothing when no listener is set.
 */
package com.melvenia.service.download;

final class StatusChangedRunnable implements Runnable {
	final DownloadManager manager;
	final String contentId;
	final int status;

	StatusChangedRunnable(DownloadManager manager, String contentId, int status) {
		this.manager = manager;
		this.contentId = contentId;
		this.status = status;
	}

	@Override
	public final void run() {
		if (manager.taskListener != null) {
			manager.taskListener.onStateChanged(contentId, status);
		}
	}
}
