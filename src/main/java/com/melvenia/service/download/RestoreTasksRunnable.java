/*
 * Reloads unfinished downloads into the queue on a pool thread started by the manager's
 * constructor. It passes 3 to the table's removeDownloadById, loads all rows into the manager's
 * savedTasks for later use by resumeAll, and enqueues each row with the service.
 */
package com.melvenia.service.download;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

/**
 * download中的该Runnable在一个后台的Task中运行，从下载缓存中读出原有的下载服务开始下载。
 * 
 */
final class RestoreTasksRunnable implements Runnable {
	final DownloadManager manager;

	RestoreTasksRunnable(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.downloadDao.removeDownloadById(3);

		manager.savedTasks = manager.downloadDao.getAllDownloads();

		// 添加到队列中，恢复下载
		for (DownloadingListTableDto dto : manager.savedTasks) {
			DownloadService.enqueue(dto);
		}
	}
}
