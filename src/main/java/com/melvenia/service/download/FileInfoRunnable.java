/*
 * Relays a finished download's id, size and path to the manager's progressListener on the
 * manager's handler thread. DownloadManager.onComplete posts it after the database is updated, and
 * it does nothing when no listener is set.
 */
package com.melvenia.service.download;

final class FileInfoRunnable implements Runnable {
	final DownloadManager manager;
	final String contentId;
	final long fileSize;
	final String savePath;

	FileInfoRunnable(DownloadManager manager, String contentId, long fileSize, String savePath) {
		this.manager = manager;
		this.contentId = contentId;
		this.fileSize = fileSize;
		this.savePath = savePath;
	}

	@Override
	public final void run() {
		if (manager.progressListener != null) {
			manager.progressListener.onComplete(contentId, fileSize, savePath);
		}
	}
}
