package com.melvenia.service.download;

import com.melvenia.api.util.ToastUtils;

/**
 * Shows a toast for a finished or failed download, then passes the stored status to the manager's
 * taskListener; DownloadManager.onSegmentUpdate posts it.
 */
final class UpdateRunnable implements Runnable {
	final DownloadManager manager;
	final int event;
	final String contentId;
	final int status;

	UpdateRunnable(DownloadManager manager, int event, String contentId, int status) {
		this.manager = manager;
		this.event = event;
		this.contentId = contentId;
		this.status = status;
	}

	@Override
	public final void run() {
		String toast = "";
		// Switches on the raw event, so event 6 shows no toast even though its status is 4; event
		// 4 shows the error toast and event 5 the done toast.
		switch (event) {
		case 4:
			toast = "下载出错，请重试...";
			break;
		case 5:
			toast = "下载完成";
			break;
		default:
			break;
		}

		if (!toast.equals("")) {
			ToastUtils.showShort(manager.context, toast);
		}

		if (manager.taskListener != null) {
			manager.taskListener.onProgressChanged(contentId, status);
		}
	}
}
