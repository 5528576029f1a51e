/*
 * Stops a group of downloads. The background step pauses each one in the content database and
 * collects the ids still queued, then sends them to the service worker in a single -100 command.
 * Afterwards the manager's completion listener gets onStop on the UI thread.
 */
package com.melvenia.service.download;

import android.os.AsyncTask;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.ArrayList;

final class SyncTasksTask extends AsyncTask<Void, Void, Void> {
	final DownloadManager manager;
	final ArrayList<DownloadingListTableDto> tasks;
	/**
	 * Filled only in doInBackground and handed to the service as the command's object.
	 */
	ArrayList<String> activeIds = new ArrayList<String>();

	SyncTasksTask(DownloadManager manager, ArrayList<DownloadingListTableDto> tasks) {
		super();
		this.manager = manager;
		this.tasks = tasks;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		// 停止所有当前正在未下载完成的任务
		for (int i = 0; i < tasks.size(); i++) {
			final DownloadingListTableDto dto = tasks.get(i);

			// 取消当前的任务。
			if (DownloadService.isQueued(dto.contentAutoId)) {
				// Only queued ids are sent to the service, while the database pause happens for
				// every task.
				activeIds.add(dto.contentAutoId);
			}

			manager.contentDao.pauseDownload(dto.channelId, dto.opusId, dto.contentId);
		}

		// 设置停止下载队列
		DownloadService.sendCommandList(activeIds);
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		if (manager.completionListener != null) {
			manager.completionListener.onStop();
		}

		super.onPostExecute(result);
	}
}
