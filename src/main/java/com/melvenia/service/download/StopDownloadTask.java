/*
 * Runnable that shows its stored path text as a short toast, then gives the service's current
 * download, if there is one, status 6 through updateStatus.
 */
package com.melvenia.service.download;

import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.CmdmApplication;

final class StopDownloadTask implements Runnable {
	final DownloadService service;
	final String path;

	StopDownloadTask(DownloadService service, String path) {
		super();
		this.service = service;
		this.path = path;
	}

	@Override
	public final void run() {
		ToastUtils.showShort(CmdmApplication.getInstance().getApplicationContext(), this.path);

		if (this.service.currentDownload != null) {
			this.service.updateStatus(this.service.currentDownload, 6, true);
		}
	}
}
