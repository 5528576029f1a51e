package com.melvenia.service.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.ArrayList;

/**
 * Runs download-service commands on the given looper, so all list and status changes happen on one
 * thread.
 */
final class DownloadServiceHandler extends Handler {
	final DownloadService service;

	DownloadServiceHandler(DownloadService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

			case 0 :
				DownloadService.addDownload(this.service, (DownloadingListTableDto) msg.obj);
				break;

			case 1 :
				DownloadService.removeTask(this.service, (DownloadingListTableDto) msg.obj);
				break;

			case 3 : {
				DownloadService.startTask(this.service, (DownloadingListTableDto) msg.obj);
				break;
			}

			// Pauses everything first, then marks every queued entry with status 3 without the
			// extra flag that the stop path passes.
			case -101 :
			{
				DownloadService.pauseAll(this.service);

				for (DownloadingListTableDto temp : DownloadService.downloadingList) {
					DownloadService.updateStatus(this.service, temp, 3, false);
				}

				break;
			}

			// Resets every entry to status 1 before startNext, so the next pick sees the whole
			// list as ready again.
			case 11 :
			{
				for (DownloadingListTableDto temp : DownloadService.downloadingList) {
					temp.status = 1;
				}

				this.service.startNext();
				break;
			}

			case -100 : {
				// The sender must put an ArrayList of DownloadingListTableDto in obj; the cast is
				// unchecked.
				final ArrayList<DownloadingListTableDto> list = (ArrayList<DownloadingListTableDto>) msg.obj;
				DownloadService.sendCommandList(this.service, list);
				break;
			}
		}
	}
}
