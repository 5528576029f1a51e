/*
 * Runnable that rebuilds a comic item and its episode item from a download table row and hands
 * both, with the service, to downloadEpisode on a new ContentPlayController, which it keeps in
 * service.notifier.
 */
package com.melvenia.service.download;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.api.ComicConstants;
import com.melvenia.business.purchase.ContentPlayController;

final class StartDownloadTask implements Runnable {
	final DownloadService service;
	final DownloadingListTableDto dto;

	StartDownloadTask(DownloadService service, DownloadingListTableDto dto) {
		this.service = service;
		this.dto = dto;
	}

	@Override
	public final void run() {
		this.service.notifier = new ContentPlayController(this.service.getApplicationContext());

		CartoonItem item = new CartoonItem();
		item.channelId = Integer.valueOf(this.dto.channelId);
		item.opusId = this.dto.opusId;
		item.opusName = this.dto.opusName;
		item.opusUrl = this.dto.opusUrl;
		// Fields that the row does not carry are set to empty strings.
		item.opusWapUrl = "";
		item.lastContentName = "";
		item.sumCount = this.dto.sumCount;

		// The static pendingName is set to the row's tibetId before downloadEpisode runs.
		ComicConstants.pendingName = this.dto.tibetId;

		CartoonCatalogueItem contentItem = new CartoonCatalogueItem();
		contentItem.contentId = this.dto.contentId;
		contentItem.contentName = this.dto.contentName;
		contentItem.quality = this.dto.quality;

		this.service.notifier.downloadEpisode(item, contentItem, this.service);
	}
}
