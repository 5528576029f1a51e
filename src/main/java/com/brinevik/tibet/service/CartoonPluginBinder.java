/*
 * Implements the cartoon plugin's binder methods that ContentServiceStub dispatches to. Playback,
 * auth and event calls go to the owning AidlCartoonService or to its static helpers. Catalogue,
 * rating, collecting and deletion requests create a fresh CartoonModelImpl for each call and turn
 * its ActionResult into plugin entities through ServiceResults. Every method runs on the thread
 * that delivered the transaction; only the report in applyOption is moved elsewhere.
 */
package com.brinevik.tibet.service;

import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.SortOrder;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.PluginService;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.pluginInterface.ConnectEntity;
import com.brinevik.pluginInterface.ContentCatalogueEntity;
import com.brinevik.pluginInterface.ContentEntity;
import com.brinevik.pluginInterface.ContentServiceStub;
import com.brinevik.pluginInterface.NextContentEntity;
import com.brinevik.pluginInterface.OpusEntity;
import com.brinevik.pluginInterface.ResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * AIDL entry for the cartoon plugin, the counterpart of AnimationServiceBinder: calls go to the
 * owning service or straight to the model.
 */
public final class CartoonPluginBinder extends ContentServiceStub
{
	/**
	 * This is the owning service; its fields, such as serviceChannel and quality, are read fresh
	 * on each call.
	 */
	final AidlCartoonService service;

	public CartoonPluginBinder(AidlCartoonService owner)
	{
		this.service = owner;
	}

	@Override
	public List<OpusEntity> getOpusList(int channelId)
	{
		// The page size is fixed at 3, as for the animation plugin.
		return AidlCartoonService.fetchOpusList(channelId, 3);
	}

	@Override
	public List<ContentCatalogueEntity> getCatalogue(int channelId, String opusId, int pageNo, int pageSize)
	{
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		// Every number reaches the model as a string, and pages are always requested in ascending
		// order.
		ActionResult ar = cartoonSvc.getCatalogueEntries(String.valueOf(channelId),
				opusId, String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(SortOrder.ASC.getValue()));
		// The list starts empty, so a null or failed result returns an empty list rather than
		// null. On success, the paging bean's list is returned as it is.
		List<ContentCatalogueEntity> list = new ArrayList<ContentCatalogueEntity>();
		if (null != ar && ar.isSuccess())
		{
			@SuppressWarnings("unchecked")
			BasePagingBean<ContentCatalogueEntity> compatible = (BasePagingBean<ContentCatalogueEntity>) ar.data;
			list = compatible.list;
		}
		return list;
	}

	@Override
	public void reportEvent(int chId, String opId, String opuName, String opuUrl,
			String cntId, String cntName, int quality, int indexId, int pluginType, int sumCount)
	{
		this.service.notifyContentUpdate(chId, opId, opuName, opuUrl, cntId, cntName, quality, indexId, pluginType, sumCount);
	}

	@Override
	public boolean applyOption(int chId, String opId, String opName, int cntId, int cntName, boolean isOnline, int srvChannel, int m)
	{
		// As for the animation plugin: reported on the shared pool, true at once.
		ThreadPools.executeDefault(new ReportTask(this.service, chId, opId, opName, String.valueOf(cntId), String.valueOf(cntName), isOnline, srvChannel));
		// This true only means the task was queued, because the report itself runs later on the
		// pool. The two int arguments are turned into strings for ReportTask.
		return true;
	}

	@Override
	public boolean isAllowed(int chnId, String opId, String cntId, boolean isOK, int pluginChannel)
	{
		// Unlike applyOption, the logging result is returned to the plugin directly.
		return AidlCartoonService.logOnlinePlay(chnId, opId, cntId, isOK, pluginChannel);
	}

	/**
	 * Nothing in this app answers this call of the cartoon plugin; it is refused.
	 */
	@Override
	public boolean checkKey(String key, String s, int i, int j)
	{
		return false;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public ConnectEntity connect(String actionName, int productType, Map map)
	{
		// A new PluginService is made for each call around the owning service, and it receives the
		// raw map exactly as read from the parcel.
		return new PluginService(this.service).connectPlugin(actionName, productType, map);
	}

	@Override
	public ResultEntity checkResult(String opusId, int bizType)
	{
		// egg
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		// bizType and opusId are passed as strings, together with ComicConstants.pendingPath.
		ActionResult ar = cartoonSvc.rateCartoon(String.valueOf(bizType), opusId, ComicConstants.pendingPath);
		// A null ActionResult gives code 1 with the fixed fallback message. Otherwise the code
		// follows isSuccess, and the server's own message is kept.
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}

	@Override
	public void setConfig(boolean isOnline, int chId, String opuId, String opuName, String cntId, int quality)
	{
		this.service.notifyAuthResult(isOnline, chId, opuId, opuName, cntId, quality);
	}

	@Override
	public ResultEntity queryResult(int chnId, String opId, String cntId)
	{
		// The answer comes from the service's static helper, keyed by channel, opus and content
		// id.
		return AidlCartoonService.requestOpusResult(chnId, opId, cntId);
	}

	@Override
	public ResultEntity getResult(int chnId, String opId, String cntId, int j)
	{
		// The last argument is not passed on, so this call answers exactly as queryResult does for
		// the same ids.
		return AidlCartoonService.requestOpusResult(chnId, opId, cntId);
	}

	@Override
	public ContentEntity getContent(int chId, String opId, String cntId, int qly, int networkState)
	{
		// The quality and network state come from the plugin, while the service channel comes from
		// the owning service's field.
		return this.service.loadContentEntity(chId, opId, cntId, qly, networkState, this.service.serviceChannel);
	}

	@Override
	public void update(int chId, String opuId, String opuName)
	{
		this.service.beginPlayback(chId, opuId, opuName);
	}

	@Override
	public NextContentEntity getNextContent(int chId, String opId, String cntId)
	{
		// Quality is taken from the service's current field, not from the plugin.
		return this.service.loadNextContent(chId, opId, cntId, this.service.quality);
	}

	@Override
	public ResultEntity getStatus(String opusId, int bizType)
	{
		// collect
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		// Uses the same pattern as checkResult: the bizType string, the opus id and pendingPath go
		// in, and the result is mapped by ServiceResults.
		ActionResult ar = cartoonSvc.collectCartoon(String.valueOf(bizType), opusId, ComicConstants.pendingPath);
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}

	@Override
	public ResultEntity queryState(String opusId, int bizType)
	{
		// flower
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		// Same mapping again: a null result gives code 1 with the fallback message.
		ActionResult ar = cartoonSvc.deleteComment(String.valueOf(bizType), opusId, ComicConstants.pendingPath);
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}
}
