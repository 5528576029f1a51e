/*
 * Background task that copies the opus identity, both URLs, the last content name and totalLine
 * into a HistoryOpusInfoTableDto and saves it through PurchaseFlow.saveHistory.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.business.purchase.PurchaseFlow;

final class SaveHistoryRunnable implements Runnable {
	final OpusDetailView owner;

	SaveHistoryRunnable(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		String tibetChannelId = this.owner.tibetChannelId;
		// channelId is parsed here, so a non-numeric value throws NumberFormatException before
		// anything is saved.
		int channelId = Integer.valueOf(this.owner.channelId);
		String opusId = this.owner.opusId;
		String opusName = this.owner.opusName;
		String opusUrl = this.owner.opusBaseInfo.opusUrl;
		String opusWapUrl = this.owner.opusBaseInfo.opusWapUrl;
		String lastContentName = this.owner.opusBaseInfo.lastContentName;
		int lastIndex = this.owner.totalLine;
		HistoryOpusInfoTableDto dto = new HistoryOpusInfoTableDto();
		dto.tibetChannelId = tibetChannelId;
		dto.channelId = channelId;
		dto.opusId = opusId;
		dto.opusName = opusName;
		dto.opusUrl = opusUrl;
		dto.opusWapUrl = opusWapUrl;
		dto.lastContentName = lastContentName;
		dto.lastIndex = lastIndex;
		PurchaseFlow.saveHistory(dto);
	}
}
