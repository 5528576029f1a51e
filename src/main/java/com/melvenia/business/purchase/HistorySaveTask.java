/*
 * Writes one playback history record through HistoryModel, using the application instance as its
 * context. As a Runnable it can run on a worker thread.
 */
package com.melvenia.business.purchase;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.service.HistoryModel;
import com.melvenia.app.CmdmApplication;

/*
 * 点播记录存储
 */
final class HistorySaveTask implements Runnable {
	final HistoryOpusInfoTableDto dto;
	
	HistorySaveTask(HistoryOpusInfoTableDto dto) {
		this.dto = dto;
	}

	public final void run() {
		new HistoryModel(CmdmApplication.getInstance()).insertHistory(dto);
	}
}
