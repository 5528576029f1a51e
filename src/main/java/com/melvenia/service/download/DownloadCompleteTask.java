/*
 * Runnable that passes its stored url, size and path to the static
 * DownloadService.statusListener's onComplete, with the url in the contentId position.
 */
package com.melvenia.service.download;

final class DownloadCompleteTask implements Runnable {
	final DownloadService service;
	final String url;
	final long size;
	final String path;

	DownloadCompleteTask(DownloadService service, String url, long size, String path) {
		this.service = service;
		this.url = url;
		this.size = size;
		this.path = path;
	}

	@Override
	public final void run() {
		DownloadService.statusListener.onComplete(this.url, this.size, this.path);
	}
}
