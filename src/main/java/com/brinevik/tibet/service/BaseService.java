/*
 * Shared base for the bound plugin services. It keeps the current playback selection and the last
 * order query, and resolves what to play from downloaded rows or online order queries. Play
 * history is recorded asynchronously through ServiceResults. Requests that touch the UI are packed
 * into Bundles and posted to the ServiceMessageHandler built in the constructor, keyed by what
 * codes 1, 2, 4, 10 and 11. Subclasses must set context and serviceChannel in onBind before the
 * loaders run, because the loaders hand context to ContentInfoDao and ServiceResults.
 */
package com.brinevik.tibet.service;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melvenia.api.ChannelCategory;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.api.enums.OperationType;
import com.melvenia.api.util.PackageUtils;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.auth.AuthResult;
import com.melvenia.android.model.bean.cartoon.CartoonContentInfo;
import com.melvenia.android.model.bean.cartoon.CartoonContentInfoBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.table.ContentInfoTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.service.CartoonModelImpl;
import com.melvenia.android.model.service.ChannelDataSource;
import com.melvenia.android.model.service.PictureSavePathProvider;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.IQualityCallback;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.business.download.DownloadRouter;
import com.melvenia.business.download.InstalledListener;
import com.melvenia.business.purchase.LoadingCallback;
import com.melvenia.business.purchase.PurchaseFlow;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.message.MessageAction;
import com.melvenia.message.MessageFactory;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.pluginInterface.AnimationContentEntity;
import com.brinevik.pluginInterface.ContentEntity;
import com.brinevik.pluginInterface.NextContentEntity;
import com.brinevik.pluginInterface.OpusEntity;
import com.brinevik.pluginInterface.ResultEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseService extends Service implements IQualityCallback, InstalledListener, LoadingCallback
{
	/**
	 * Null until a subclass's onBind assigns it. That same step sets serviceChannel, which
	 * otherwise stays -1; submitQuality reloads only for channel 4, and onInstalled uses the
	 * channel for the download router and history.
	 */
	protected Context context;
	
	/************************** attributes used for what to interact with outside **************************/
	protected int serviceChannel;
	protected boolean loading;
	/**
	 * channelId, opusId, opusName, contentId and quality form the selection that onInstalled reads
	 * to record history and start the download. submitQuality also overwrites quality.
	 */
	protected int channelId;
	protected String opusId;
	protected String opusName;
	protected String contentId;
	protected int quality;
	
	/************************* attributes used for internal interaction ************************/
	protected OrderInfo orderInfo;
	protected AuthResult authResult;
	
	/**
	 * ServiceMessageHandler bound to this service; every notify method and beginPlayback posts
	 * through it.
	 */
	Handler handler;
	
	public BaseService()
	{
		this.orderInfo = null;
		this.authResult = null;
		this.channelId = ChannelCategory.ALL.getId();
		this.opusId = "";
		this.opusName = "";
		this.contentId = "";
		// Defaults to quality 1 and the ALL channel until a selection is made, with empty strings
		// rather than null for ids and names.
		this.quality = 1;
		this.serviceChannel = -1;
		this.pendingUrl = "";
		this.animationEntity = null;
		progressTimer = null;
		networkType = "";
		networkAvailable = false;
		loading = false;
		
		// Built in the constructor, so the handler exists before any onBind or binder call can
		// post to it.
		this.handler = new ServiceMessageHandler(this);
	}
	
	/**
	 * Resolves a plain ContentEntity from one of three sources: the offline builder, a finished
	 * download on disk, or an online order query. Every entity found is written to play history
	 * asynchronously. Null is returned only on the offline path when the builder finds nothing.
	 * The other paths always return an entity whose contentType/sourceType pair tells the outcome:
	 * 1/1 playable, 1/0 not usable, 0/0 query failed.
	 */
	public final ContentEntity loadContentEntity(int chId, String opId, String cntId, int qly, int networkState, int srvChannel)
	{
		ContentEntity entity = null;
		
		if (NetworkState.OFFLINE.getValue() == networkState)
		{
			entity = ServiceResults.buildContentEntity(this.context, chId, opId, cntId, networkState);
			if (null != entity)
			{
				ServiceResults.saveHistoryAsync(
						this.context,
						chId, opId, 
						"", "", cntId, entity.getContentName(), 
						networkState, "0", "0", 
						qly, entity.getSubtitle(), 
						entity.getCoverUrl(), entity.getFlags(), srvChannel
						);
			}
		}
		else
		{
			// From here any non-offline request checks local downloads first. A download found
			// this way is reported as offline, in episodeIndex and in the history record, even
			// though the caller asked for online.
			networkState = NetworkState.OFFLINE.getValue();
			ContentInfoTableDto dto = new ContentInfoDao(this.context).getContentInfo(chId, opId, cntId);
			// Status 5 and an existing file at the saved path are both required; a row whose file
			// was deleted falls through to the online query.
			if (null != dto && 5 == dto.getStatus() 
					&& new File(dto.getSavePath()).exists())
			{
				entity = new ContentEntity();
				entity.setContentType(1);
				entity.setSourceType(1);
				
				entity.setContentId(cntId);
				entity.setContentName(dto.getContentName());
				entity.setEpisodeIndex(networkState);
				// subtitle carries the next content id from ChannelDataSource, while flags holds
				// the downloaded row's index.
				entity.setSubtitle(new ChannelDataSource(this.context).getNextContentId(chId, opId, dto.getIndexId()));
				entity.setFlags(dto.getIndexId());
				entity.setCoverUrl(dto.getSavePath());
				entity.setQuality(dto.getQuality());			
			}
			
			if (null != entity)
			{
				ServiceResults.saveHistoryAsync(
						this.context,
						chId, opId, 
						"", "", cntId, entity.getContentName(), 
						NetworkState.OFFLINE.getValue(), "0", "0", 
						qly, entity.getSubtitle(), 
						entity.getCoverUrl(), entity.getFlags(), srvChannel
						);
			}
			else
			{
				// No usable download, so the entity is built from login state and the order query.
				entity = new ContentEntity();
				// Check Authorization
				if (com.melvenia.common.state.NetworkState.isLoggedOut())
				{
					entity.setContentType(1);
					entity.setSourceType(0);
					entity.setContentId(cntId);
				}
				else
				{
					PurchaseService purSvc = new PurchaseService();
					
					// The statistic name is the PLAY operation for this channel, taken from
					// PurchaseFlow.
					ActionResult arOrder = purSvc.queryOrderInfo(
							PurchaseFlow.getStatName(chId, OperationType.PLAY), 
							chId, opId, cntId, qly);
							
					if (null != arOrder && arOrder.isSuccess())
					{
						this.orderInfo = (OrderInfo) arOrder.data;
						
						entity.setContentType(1);
						
						// isCanUse splits playable (sourceType 1) from not usable (sourceType 0).
						// The order's flower, egg and clt fields ride in the rank, lastPosition,
						// bitrate, pageNumber, width and height slots, the same way
						// loadAnimationEntity maps them.
						if (null != this.orderInfo && this.orderInfo.isCanUse())
						{
							entity.setSourceType(1);
							
							entity.setContentId(cntId);
							entity.setContentName(this.orderInfo.contentName);
							entity.setEpisodeIndex(NetworkState.ONLINE.getValue());
							// Uses the requested qly, whereas loadAnimationEntity takes the
							// order's quality.
							entity.setQuality(qly);
							entity.setSubtitle(this.orderInfo.nextContentId);
							entity.setSortOrder(this.orderInfo.has_other_quality);
							entity.setRank(this.orderInfo.is_flower);
							entity.setLastPosition(this.orderInfo.flowerNum);
							
							entity.setBitrate(this.orderInfo.is_egg);
							entity.setPageNumber(this.orderInfo.eggNum);
							entity.setWidth(this.orderInfo.is_clt);
							entity.setHeight(this.orderInfo.cltNum);
							entity.setFlags(this.orderInfo.indexId);
				
							entity.setCoverUrl(this.orderInfo.url);
				
							// History takes the order's quality and pluginType here, not qly and
							// srvChannel.
							ServiceResults.saveHistoryAsync(
									this.context,
									chId, opId, 
									this.orderInfo.opusWapUrl, this.orderInfo.lastContentName, cntId, this.orderInfo.contentName, 
									NetworkState.ONLINE.getValue(), "0", "0", 
									this.orderInfo.quality, this.orderInfo.nextContentId, 
									this.orderInfo.url, this.orderInfo.indexId, this.orderInfo.pluginType
									);
						}
						else
						{
							this.orderInfo = (OrderInfo) arOrder.data;
							entity.setSourceType(0);
							entity.setContentId(cntId);
						}
					}
					else
					{
						// A null or failed query gives 0/0 with no content id set.
						entity.setContentType(0);
						entity.setSourceType(0);
					}
				}
			}
			
		}
		return entity;
	}
	
	/**
	 * Unlike loadContentEntity, this always returns an entity: a miss on the offline path leaves
	 * one with constructor defaults. The online path skips the downloaded-row and login checks and
	 * goes straight to the order query.
	 */
	public final AnimationContentEntity loadAnimationEntity(int chId, String opId, String cntId, int qly, int networkState, int srvChannel)
	{
		AnimationContentEntity entity = new AnimationContentEntity();
		if (NetworkState.OFFLINE.getValue() == networkState)
		{
			ContentEntity ce = ServiceResults.buildContentEntity(this.context, chId, opId, cntId, networkState);
			if (null != ce)
			{
				ServiceResults.saveHistoryAsync(
						this.context,
						chId, opId, 
						"", "", cntId, ce.getContentName(), 
						networkState, "0", "0", 
						qly, ce.getSubtitle(), 
						ce.getCoverUrl(), ce.getFlags(), srvChannel
						);
				
				// Copies the offline ContentEntity field by field, since the builder returns the
				// plain type.
				entity.setContentType(ce.getContentType());
				entity.setSourceType(ce.getSourceType());
				
				entity.setContentId(ce.getContentId());
				entity.setContentName(ce.getContentName());
				entity.setCoverUrl(ce.getCoverUrl());
				
				entity.setEpisodeIndex(ce.getEpisodeIndex());
				entity.setQuality(ce.getQuality());
				entity.setSubtitle(ce.getSubtitle());
				entity.setSortOrder(ce.getSortOrder());
				
				entity.setRank(ce.getRank());
				entity.setLastPosition(ce.getLastPosition());
				entity.setBitrate(ce.getBitrate());
				entity.setPageNumber(ce.getPageNumber());
				entity.setWidth(ce.getWidth());
				entity.setHeight(ce.getHeight());
			}
		}
		else
		{
			PurchaseService purSvc = new PurchaseService();
			
			ActionResult arOrder = purSvc.queryOrderInfo(
					PurchaseFlow.getStatName(chId, OperationType.PLAY), 
					chId, opId, cntId, qly);
					
			if (null != arOrder && arOrder.isSuccess())
			{
				this.orderInfo = (OrderInfo) arOrder.data;
				
				entity.setContentType(1);
				
				if (null != this.orderInfo && this.orderInfo.isCanUse())
				{
					entity.setSourceType(1);
					
					entity.setContentId(cntId);
					entity.setContentName(this.orderInfo.contentName);
					entity.setEpisodeIndex(NetworkState.ONLINE.getValue());
					// Quality comes from the order, so it can differ from the qly that was asked
					// for.
					entity.setQuality(this.orderInfo.quality);
					entity.setSubtitle(this.orderInfo.nextContentId);
					entity.setSortOrder(this.orderInfo.has_other_quality);
					
					entity.setRank(this.orderInfo.is_flower);
					entity.setLastPosition(this.orderInfo.flowerNum);
					
					entity.setBitrate(this.orderInfo.is_egg);
					entity.setPageNumber(this.orderInfo.eggNum);
					entity.setWidth(this.orderInfo.is_clt);
					entity.setHeight(this.orderInfo.cltNum);
					entity.setFlags(this.orderInfo.indexId);
		
					entity.setCoverUrl(this.orderInfo.url);
					// playParams carries the order's quality list for the next content; only this
					// loader sets it.
					entity.setPlayParams(this.orderInfo.getNextContentQualitList());
		
					ServiceResults.saveHistoryAsync(
							this.context, 
							chId, opId, 
							this.orderInfo.opusWapUrl, this.orderInfo.lastContentName, cntId, this.orderInfo.contentName, 
							NetworkState.ONLINE.getValue(), "0", "0", 
							this.orderInfo.quality, this.orderInfo.nextContentId, 
							this.orderInfo.url, this.orderInfo.indexId, this.orderInfo.pluginType
							);
				}
				else
				{
					this.orderInfo = (OrderInfo) arOrder.data;
					entity.setSourceType(0);
					entity.setContentId(cntId);
				}
			}
			else
			{
				entity.setContentType(0);
				entity.setSourceType(0);
			}
		}
		return entity;
	}
	
	/**
	 * Only a true isOnline reaches the handler, as message 1 with every argument in the bundle;
	 * false shows a short toast on context and posts nothing.
	 */
	public final void notifyAuthResult(boolean isOnline, int chId, String opId, String opName, String cntId, int qly)
	{
		if (isOnline)
		{
			Message message = new Message();
			Bundle data = new Bundle();
			data.putBoolean("isOnline", isOnline);
			data.putInt("channelId", chId);
			data.putString("opusId", opId);
			data.putString("opusName", opName);
			data.putString("contentId", cntId);
			data.putInt("quality", qly);
			message.setData(data);
			message.what = 1;
			// sendMessage queues onto the handler's looper, so this returns before the handler
			// acts.
			this.handler.sendMessage(message);
		}
		else
		{
			ToastUtils.showShort(this.context, "\u9274\u6743\u5931\u8d25\uff01");
		}
	}
	
	// service backgroud communication by handler
	Timer progressTimer = null;
	String pendingUrl = "";
	/**
	 * onInstalled reads its name, quality, subtitle, cover and flags whenever orderInfo is set, so
	 * it must be assigned before an install callback arrives.
	 */
	AnimationContentEntity animationEntity = null;
	
	/**
	 * beginPlayback stores the current activity context's package name here, and stores whether
	 * that package is on top in networkAvailable.
	 */
	String networkType; 
	boolean networkAvailable;
	
	/**
	 * Cancels the timer and nulls the field, and a null timer makes this a no-op. Nulling matters
	 * because a cancelled java.util.Timer cannot schedule again, and beginPlayback creates a fresh
	 * one only when the field is null.
	 */
	static void cancelProgressTimer(BaseService service)
	{
		if (null != service.progressTimer)
		{
			service.progressTimer.cancel();
			service.progressTimer = null;
		}
	}
	
	/**
	 * Sends message 11 with the selection at once when the package is on top. Otherwise it posts
	 * message 4 and starts ActivityCheckTask on the timer, with the first run immediate.
	 */
	public final void beginPlayback(int chId, String opId, String opName)
	{
		Bundle data = new Bundle();
		data.putInt("channelId", chId);
		data.putString("opusId", opId);
		data.putString("opusName", opName);

		this.networkType = AppUtil.getPackageName(CmdmApplication.getInstance().getCurrentActivityContext());
		this.networkAvailable = PackageUtils.isPackageOnTop(CmdmApplication.getInstance().getCurrentActivityContext(), this.networkType);
		
		if (this.networkAvailable)
		{
			Message message = this.handler.obtainMessage(11);
			message.setData(data);
			message.sendToTarget();
		}
		else
		{
			this.handler.obtainMessage(4).sendToTarget();
			
			// An existing timer is reused, so a second call while polling adds another task to the
			// same timer.
			if (null == this.progressTimer)
			{
				this.progressTimer = new Timer();
			}
			
			// poll every 100 ms until the activity is ready
			TimerTask task = new ActivityCheckTask(this, data);
			this.progressTimer.schedule(task, 0, 100);
		}
	}
	
	/**
	 * Posted as message 2; qualityList is passed through as one string.
	 */
	public final void notifyQualityList(int chId, String opId, String opName, String cntId, String qualityList)
	{
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("channelId", chId);
		data.putString("opusId", opId);
		data.putString("opusName", opName);
		data.putString("contentId", cntId);
		data.putString("qualityList", qualityList);
		message.setData(data);
		message.what = 2;
		this.handler.sendMessage(message);
	}
	
	/**
	 * Message 10 carries all ten arguments in its bundle for the handler.
	 */
	public final void notifyContentUpdate(int chId, String opId, 
			String opusName, String opusUrl, 
			String contentId, String contentName, int quality, 
			int indexId, int pluginType, int sumCount
			)
	{
		Message message = new Message();
		Bundle data = new Bundle();
		data.putInt("channelId", chId);
		data.putString("opusId", opId);
		data.putString("opusName", opusName);
		data.putString("opusUrl", opusUrl);
		data.putString("contentId", contentId);
		data.putString("contentName", contentName);
		data.putInt("quality", quality);
		data.putInt("indexId", indexId);
		data.putInt("pluginType", pluginType);
		data.putInt("sumCount", sumCount);
		message.setData(data);
		message.what = 10;
		this.handler.sendMessage(message);
	}
	
	// for logging
	
	protected static boolean logOnlinePlay(int chnId, String opId, String cntId, boolean isOK, int pluginChannel)
	{
		// channel is null for ids other than cartoon and animation. A true isOK logs "onlineplay"
		// with value "1", and a positive pluginChannel logs "open" with that channel as value. For
		// example, pluginChannel 4, opId a and cntId b give value "4" and detail
		// LOCALTION#<channel>#a#b. Both, one or neither may fire, and the result is always true.
		LogChannelEnum channel = toLogChannel(chnId);
		
		if (isOK)
		{
			MessageFactory.CreateQualityMessage(
					MessageAction.Quality, 
					channel, 
					"onlineplay", 
					"1", 
					opId  + "#" + cntId 
					);
		}
		
		if (pluginChannel > 0)
		{
		    MessageFactory.CreateQualityMessage(
		            MessageAction.Quality, 
		            channel, 
		            "open", 
		            String.valueOf(pluginChannel), 
		            LogChannelEnum.LOCALTION + "#" + channel + "#" + opId  + "#" + cntId 
		            );
		}
		
		return true;
	}
	
	protected static boolean logMarkQuality(int chnId, String opId, String opName, String cntId, int quality)
	{
		// Logs one "mark" message valued by quality, with detail opId#opName#cntId, and always
		// returns true.
		LogChannelEnum channel = toLogChannel(chnId);
		MessageFactory.CreateQualityMessage(
				MessageAction.Quality, 
				channel, 
				"mark", 
				String.valueOf(quality), 
				opId  + "#" + opName + "#" + cntId 
				);
		return true;
	}
	
	// next content lookup, online first, then downloaded content
	protected final NextContentEntity loadNextContent(int chId, String opId, String cntId, int qly)
	{
		// Online comes first: a successful query yields an online entity with an empty name, or
		// null when no next contentId comes back. Only a null or failed query falls through to
		// downloaded rows.
		NextContentEntity entity = null;
		
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		ActionResult ar = cartoonSvc.getNextContentId(chId, opId, cntId, qly);
		
		if (null != ar && ar.isSuccess())
		{
			CartoonContentInfoBean info = (CartoonContentInfoBean) ar.data;
			
			if (null != info)
			{
				CartoonContentInfo contentInfo = info.info;
				if (null != contentInfo && null != contentInfo.contentId)
				{
					entity = 
						buildNextContentEntity(
								NetworkState.ONLINE.getValue(), 
								chId, opId, 
								contentInfo.contentId, "", qly); 
				}
			}
		}
		else
		{
			boolean isOnline = true;
			if (null == ar || (null != ar && !ar.isSuccess()))
			{
				isOnline = false;
			}
			
			if (!isOnline)
			{
				ChannelDataSource svc = new ChannelDataSource(this.context);
				ContentInfoDao dao = new ContentInfoDao(this.context);
				// The next finished download after the current content's index: {contentId,
				// indexId}, both "" when there is none (or the current content was never
				// downloaded); its name comes from its own row.
				ContentInfoTableDto current = dao.getContentInfo(chId, opId, cntId);
				String[] arr = null == current ? new String[] { "", "" } : svc.getDownloadSegments(chId, opId, current.getIndexId());
				String nextCntId = arr[0];
				String nextCntName = "".equals(nextCntId) ? null : dao.getContentInfo(chId, opId, nextCntId).getContentName();
				// An empty next id gives a null name, so null is returned when no later download
				// exists.
				if (null != nextCntId && null != nextCntName)
				{
					entity = 
						buildNextContentEntity(
								NetworkState.OFFLINE.getValue(), 
								chId, opId, 
								nextCntId, nextCntName, qly);
				}
			}
		}
		
		return entity;
	}
	
	@Override
	public final void onInstalled()
	{
		// Acts only with an order from the last loader call. It writes an online history record,
		// then starts the download with the order's opus url, the resolved save path, the wap url
		// and sumCount. animationEntity must be non-null here.
		if (null != this.orderInfo)
		{
			ServiceResults.saveHistoryAsync(
					CmdmApplication.getInstance().getCurrentActivityContext(), 
					this.channelId, 
					this.opusId, 
					this.orderInfo.opusWapUrl, this.orderInfo.lastContentName, 
					this.contentId, this.animationEntity.getContentName(), 
					NetworkState.ONLINE.getValue(), "0", "0", 
					this.animationEntity.getQuality(), this.animationEntity.getSubtitle(), 
					this.animationEntity.getCoverUrl(), this.animationEntity.getFlags(), 
					this.serviceChannel);
			
			AuthResult authRlt = new AuthResult(this.orderInfo);
			PictureSavePathProvider provider = new PictureSavePathProvider(CmdmApplication.getInstance().getCurrentActivityContext());
			String savePath = provider.resolve(this.orderInfo.opusUrl);
			DownloadRouter router = new DownloadRouter(this.serviceChannel);
			router.download(CmdmApplication.getInstance().getCurrentActivityContext(), 
					true,
					NetworkState.ONLINE,
					this.channelId, this.opusId, this.opusName,this.contentId,
					this.animationEntity.getContentName(), "0", 
					this.animationEntity.getQuality(), this.orderInfo.opusUrl, 
					savePath, this.orderInfo.opusWapUrl,
					this.orderInfo.sumCount,
					authRlt);
		}
		
		// Dismissed on every callback, including when no order was loaded.
		ProgressDialogHelp.dismissProgressDialog();
	}
	
	@Override
	public final void onLoadingDismiss()
	{
		ProgressDialogHelp.dismissProgressDialog();
	}
	
	@Override
	public void submitQuality(int quality, boolean useCache)
	{
		// Quality is stored on every call, even when no reload follows.
		this.quality = quality;
		
		// only the animation service (channel 4) reloads on quality change
		if (this.serviceChannel == 4)
		{
			ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance().getCurrentActivityContext());
			
			// QualityLoadTask runs off the calling thread while the progress dialog shows on the
			// current activity.
			ThreadPools.executeDefault(new QualityLoadTask(this, quality));
		}
	}
	
	public static ResultEntity requestOpusResult(int chnId, String opId, String cntId)
	{
		CartoonModelImpl model = new CartoonModelImpl();
		
		// Posts with the content id and 0, then maps ar.code: 0 gives result code 0 and anything
		// else code 1, each carrying ar.message; for example, code 3 gives (1, ar.message). A null
		// result keeps code 1 with the fallback message.
		ActionResult ar = model.postComment(String.valueOf(chnId), opId, cntId, 0, ComicConstants.pendingPath);
		
		ResultEntity res = new ResultEntity(1, "\u7f51\u7edc\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
		if (null != ar)
		{
			if (ar.code != 0)		// fail
			{
				res = new ResultEntity(1, ar.message);
			}
			else				// OK
			{
				res = new ResultEntity(0, ar.message); 
			}
		}
		
		return res;
	}
	
	private static LogChannelEnum toLogChannel(int chnId)
	{
		// Returns null for any other id, such as ALL; the logging helpers pass that null straight
		// to MessageFactory.
		LogChannelEnum logChannel = null;
		if(chnId == ChannelCategory.CARTOON.getId())
		{
			logChannel = LogChannelEnum.CARTOON;
		}
		else if(chnId == ChannelCategory.ANIMATION.getId())
		{
			logChannel = LogChannelEnum.ANIMATION;
		}
		return logChannel;
	}
	
	public static List<OpusEntity> fetchOpusList(int serviceChannel, int pageSize)
	{
		List<OpusEntity> list = new ArrayList<OpusEntity>();
		
		CartoonModelImpl cartoonSvc = new CartoonModelImpl();
		// serviceChannel is sent as a string with the given page size; an empty list comes back
		// when the query fails.
		ActionResult ar = cartoonSvc.getOpusPage(String.valueOf(serviceChannel), pageSize);
		
		if (null != ar && ar.isSuccess())
		{
			@SuppressWarnings("unchecked")
			BasePagingBean<OpusEntity> compatible = (BasePagingBean<OpusEntity>) ar.data;
			list = compatible.list;
		}
		
		return list;
	}
	
	/**
	 * Plain copier; loadNextContent passes an empty name for online results and the downloaded
	 * row's name for offline ones.
	 */
	private static NextContentEntity buildNextContentEntity(int networkState, int channelId, String opuId, String nextId, String nextName, int quality)
	{
		NextContentEntity entity = new NextContentEntity();
		
		entity.setNetworkState(networkState);
		entity.setChannelId(channelId);
		entity.setOpusId(opuId);
		entity.setContentId(nextId);
		entity.setContentName(nextName);
		entity.setQuality(quality);
		
		return entity;
	}
}
