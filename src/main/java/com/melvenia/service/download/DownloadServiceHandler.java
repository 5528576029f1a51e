/*
 * Android Handler that turns queued messages into DownloadService calls on the looper given at
 * construction, so those calls run one after another on that looper's thread. The message's what
 * code picks the action, and obj carries a table row or a list of ids; any code not listed here is
 * ignored.
 */
package com.melvenia.service.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

import java.util.ArrayList;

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
				this.service.removeTask((DownloadingListTableDto) msg.obj);
				break;

			case 1 :
				this.service.resumeTask((DownloadingListTableDto) msg.obj);
				break;

			case 3 : {
				this.service.stopTask((DownloadingListTableDto) msg.obj);
				break;
			}

			// Stops the running task first, then marks every listed row paused (3).
			case -101 :
			{
				this.service.stopCurrent();

				for (DownloadingListTableDto temp : DownloadService.downloadingList) {
					this.service.updateStatus(temp, 3, false);
				}

				break;
			}

			// Requeues every row as waiting (1) before asking the service to start the next one.
			case 11 :
			{
				for (DownloadingListTableDto temp : DownloadService.downloadingList) {
					temp.status = 1;
				}

				this.service.startNext();
				break;
			}

			case -100 : {
				// The sender puts an ArrayList of download ids in obj; the cast is unchecked.
				final ArrayList<String> list = (ArrayList<String>) msg.obj;
				this.service.removeByIds(list);
				break;
			}
		}
	}
}
