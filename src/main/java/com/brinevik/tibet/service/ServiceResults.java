/*
 * Static helpers shared by the plugin services. One turns a local download record into a
 * ContentEntity, one fills a play-history row and hands it to PurchaseFlow, and one maps a model
 * ActionResult to the ResultEntity sent over binder. None of them keeps state; each works only
 * from its arguments and the data sources it opens.
 */
package com.brinevik.tibet.service;

import android.content.Context;

import com.melvenia.api.ComicConstants;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.business.purchase.PurchaseFlow;
import com.brinevik.framwork.ActionResult;
import com.brinevik.pluginInterface.ContentEntity;
import com.brinevik.pluginInterface.ResultEntity;

import java.io.File;

/**
 * Helpers shared by the plugin services: local content entities, play history and results.
 */
final class ServiceResults
{
	private ServiceResults()
	{
	}

	/**
	 * The entity of a finished download (status 5, file still on disk), or null when there is
	 * none.
	 */
	static ContentEntity buildContentEntity(Context context, int chId, String opId, String cntId, int networkState)
	{
		// A new ContentInfoDao is opened for each call, and the record is looked up by channel,
		// opus and content id.
		ContentInfoTableDto dto = new ContentInfoDao(context).getContentInfo(chId, opId, cntId);
		// Any failed check returns null: no row, a status other than 5, no save path, or a path
		// whose file is gone. For example, status 5 with a deleted file still gives null.
		if (null == dto || 5 != dto.getStatus() || null == dto.getSavePath()
				|| !new File(dto.getSavePath()).exists())
		{
			return null;
		}
		ContentEntity entity = new ContentEntity();
		entity.setContentType(1);
		entity.setSourceType(1);
		entity.setContentId(cntId);
		entity.setContentName(dto.getContentName());
		// The network state argument is stored as the episode index, the next content id as the
		// subtitle, the index id as the flags, and the local save path as the cover url.
		entity.setEpisodeIndex(networkState);
		entity.setSubtitle(new ChannelDataSource(context).getNextContentId(chId, opId, dto.getIndexId()));
		entity.setFlags(dto.getIndexId());
		entity.setCoverUrl(dto.getSavePath());
		entity.setQuality(dto.getQuality());
		return entity;
	}

	/**
	 * Saves a play-history row on the shared pool; networkState is the view mode, current and
	 * total the played and full length.
	 */
	static void saveHistoryAsync(Context context, int chId, String opId, String opusWapUrl,
			String lastContentName, String cntId, String contentName, int networkState,
			String current, String total, int quality, String nextContentId, String url,
			int indexId, int pluginType)
	{
		HistoryOpusInfoTableDto history = new HistoryOpusInfoTableDto();
		// Every history row gets ComicConstants.pendingPath as its tibetChannelId, whatever the
		// caller passed.
		history.tibetChannelId = ComicConstants.pendingPath;
		history.channelId = chId;
		history.opusId = opId;
		history.opusWapUrl = opusWapUrl;
		history.lastContentName = lastContentName;
		history.contentId = cntId;
		history.contentName = contentName;
		history.viewMode = networkState;
		history.current = current;
		history.total = total;
		history.quality = quality;
		history.nextContentId = nextContentId;
		history.url = url;
		history.indexId = indexId;
		history.pluginType = pluginType;
		PurchaseFlow.saveHistory(history);
	}

	/**
	 * Code 0 is success and keeps the server message; any other code becomes 1; no result at all
	 * gives 1 with fallbackMsg.
	 */
	static ResultEntity toResultEntity(ActionResult ar, String fallbackMsg)
	{
		if (null == ar)
		{
			return new ResultEntity(1, fallbackMsg);
		}
		// For example, a successful result with message "ok" gives code 0 and "ok". A failed
		// result keeps its own message, not fallbackMsg.
		return new ResultEntity(ar.isSuccess() ? 0 : 1, ar.message);
	}
}
