/*
 * Implements AnimationServiceStub for AidlAnimationService. Each remote call either becomes a
 * CartoonModelImpl or PurchaseService query, whose ActionResult is turned into a plugin entity, or
 * is handed to the owning service's BaseService methods. Those methods post handler messages or
 * run background tasks. Query methods return only after their model call hands back an
 * ActionResult. The delegating ones return as soon as the message or task is queued.
 */
package com.brinevik.tibet.service;

import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.enums.ResourceType;
import com.melvenia.api.enums.SortOrder;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.pluginInterface.AnimationContentCatalogueEntity;
import com.brinevik.pluginInterface.AnimationContentEntity;
import com.brinevik.pluginInterface.AnimationServiceStub;
import com.brinevik.pluginInterface.NextContentEntity;
import com.brinevik.pluginInterface.OpusEntity;
import com.brinevik.pluginInterface.QualityEntity;
import com.brinevik.pluginInterface.ResultEntity;

import java.util.ArrayList;
import java.util.List;

public final class AnimationServiceBinder extends AnimationServiceStub
{
	/**
	 * Owning service: its instance methods and its serviceChannel field back every delegating call
	 * below.
	 */
	final AidlAnimationService service;
	
	public AnimationServiceBinder(AidlAnimationService owner)
	{
		this.service = owner;
	}
	
	@Override
	public List<OpusEntity> getOpusList(int channelId)
	{
		// Static BaseService helper: channelId is sent as the service channel with a fixed page
		// size of 3, and an empty list comes back when the query fails.
		return AidlAnimationService.fetchOpusList(channelId, 3);
	}
	
	@Override
	public NextContentEntity getNextContent(int chId, String opId, String cntId, int qly)
	{
		return this.service.loadNextContent(chId, opId, cntId, qly);
	}
	
	@Override
	public QualityEntity getQualityInfo(int channelId, String opusId, String contentId, int networkState)
	{
		// Stays null unless the order query succeeds, so callers must handle a null result.
		QualityEntity entity = null;
		
		PurchaseService purchaseService = new PurchaseService();
		
		// Asks for an online-play order with the caller's network state; the order's url becomes
		// the quality entity's payload.
		ActionResult ar = purchaseService.queryOrderInfo(ResourceType.videoOnlinePlay.toString(), channelId, opusId, contentId, networkState);
		
		// The returned quality is always tagged online.
		if(null != ar && ar.isSuccess()){
			OrderInfo orderInfo = (OrderInfo) ar.data;
			entity = new QualityEntity(orderInfo.url,NetworkState.ONLINE.getValue());
		}
		return entity;
	}

	@Override
	public AnimationContentEntity getContent(int chId, String opId, String cntId, int qly, int srvChannel)
	{
		// The caller's srvChannel fills loadAnimationEntity's networkState slot, so it decides
		// between the offline and online paths. The service's own channel is used only in the
		// offline history record.
		return this.service.loadAnimationEntity(chId, opId, cntId, qly, srvChannel, this.service.serviceChannel);
	}
	
	@Override
	public void setConfig(boolean isOnline, int chId, String opuId, String opuName, String cntId, int quality)
	{
		// Only a true isOnline reaches the handler, as message 1; otherwise the service shows a
		// toast.
		this.service.notifyAuthResult(isOnline, chId, opuId, opuName, cntId, quality);
	}
	
	@Override
	public ResultEntity queryKey(String opusId, int bizType)
	{
		// queryKey, queryState, getStatus and requestPlay each build a fresh CartoonModelImpl.
		// Each passes the result, with the fixed fallback message, to
		// ServiceResults.toResultEntity, and bizType travels as a string.
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		ActionResult ar = cartoonSvc.rateCartoon(String.valueOf(bizType), opusId, ComicConstants.pendingPath);
		
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}
	
	@Override
	public ResultEntity queryState(String opusId, int bizType)
	{
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		ActionResult ar = cartoonSvc.deleteComment(String.valueOf(bizType), opusId, ComicConstants.pendingPath);
		
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}
	
	@Override
	public boolean applyOption(int chId, String opId, String opName, String cntId, String cntName, boolean isOnline, int srvChannel)
	{
		// Reporting runs on the default pool, so true is returned at once, before and regardless
		// of the report's outcome.
		ThreadPools.executeDefault(new ReportTask(this.service, chId, opId, opName, cntId, cntName, isOnline, srvChannel));
		return true;
	}
	
	@Override
	public boolean isAllowed(int chnId, String opId, String cntId, boolean isOK, int pluginChannel)
	{
		// logOnlinePlay always returns true, so this never refuses; it only logs.
		return AidlAnimationService.logOnlinePlay(chnId, opId, cntId, isOK, pluginChannel);
	}
	
	@Override
	public ResultEntity getStatus(String opusId, int bizType)
	{
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		ActionResult ar = cartoonSvc.collectCartoon(String.valueOf(bizType), opusId, ComicConstants.pendingPath);
		
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}

	@Override
	public ResultEntity requestPlay(
			int chnId, String productId, 
			String orderType, String serviceType, int actionType)
	{
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		ActionResult ar = cartoonSvc.orderCartoon(
				String.valueOf(chnId), productId, orderType, 
				String.valueOf(serviceType), actionType, 
				ComicConstants.pendingPath
				);
		
		return ServiceResults.toResultEntity(ar, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
	}
	
	@Override
	public boolean verify(
			int chnId, 
			String opId, String cntId, 
			String actionName, int actionType)
	{
		// Arguments shift one slot: cntId lands in opName and actionName in cntId. The logged
		// detail therefore reads opId#cntId#actionName, with actionType as the mark value.
		return AidlAnimationService.logMarkQuality(chnId, opId, cntId, actionName, actionType);
	}
	
	@Override
	public void reportPlay(
			int chId, String opuId, String opuName, 
			String cntId, String qualList)
	{
		// Posted to the handler as message 2, with the quality list passed through as one string.
		this.service.notifyQualityList(chId, opuId, opuName, cntId, qualList);
	}
	
	@Override
	public ResultEntity getResult(int chnId, String opId, String cntId)
	{
		// Result code is 0 only when the comment post returns code 0; a null result yields code 1
		// with the fallback message.
		return AidlAnimationService.requestOpusResult(chnId, opId, cntId);
	}
	
	@Override
	public void reportEvent(
			int chId, String opId, String opuName, String opuUrl, 
			String cntId, String cntName, int quality, int indexId, 
			int pluginType, int sumCount
			)
	{
		// Forwarded as handler message 10, carrying every argument in its bundle.
		this.service.notifyContentUpdate(chId, opId, opuName, opuUrl, cntId, cntName, quality, indexId, pluginType, sumCount);
	}

	@Override
	public List<AnimationContentCatalogueEntity> getCatalogue(int channelId, String opusId,
			int pageNo, int pageSize) {
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		// Requests one page in ascending order; the page number and size travel as strings.
		ActionResult ar = cartoonSvc.getAnimationCatalogue(String.valueOf(channelId), 
				opusId, String.valueOf(pageNo), String.valueOf(pageSize), String.valueOf(SortOrder.ASC.getValue()));
		// Returned unchanged when the query fails, so a failure looks to the caller like an empty
		// page.
		List<AnimationContentCatalogueEntity> list = new ArrayList<AnimationContentCatalogueEntity>();
		if (null != ar && ar.isSuccess())
		{
			@SuppressWarnings("unchecked")
			BasePagingBean<AnimationContentCatalogueEntity> compatible =
				(BasePagingBean<AnimationContentCatalogueEntity>)ar.data;
			
			list = compatible.list;
		}
		
		return list;
	}

	@Override
	public void update(
			int chId, String opuId, String opuName)
	{
		// Sends message 11 at once when the current activity's package is on top; otherwise it
		// starts the timer-driven ActivityCheckTask.
		this.service.beginPlayback(chId, opuId, opuName);
	}
}
