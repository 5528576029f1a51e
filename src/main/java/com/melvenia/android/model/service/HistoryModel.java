/*
 * Reads and writes local viewing-history rows through LocalHistoryDao, keyed by the pair of
 * channel id and opus id, and wraps list and status results in beans via ResponseBeanFactory. A
 * history write either updates the existing row for that pair in place or saves a new row, and
 * records on the theme channel are skipped. A few methods leave the tables alone: they build a
 * request URL with TibetUrls and queue it in CommandQueueDb under a numeric command code.
 * hasHistory and clearHistory send locally gathered ids to the server through the shared LocalDao
 * and copy newer values back into the history and content tables. Apart from that LocalDao, each
 * DAO is constructed inside the method that uses it.
 */
package com.melvenia.android.model.service;

import android.content.ContentValues;
import android.content.Context;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.download.DownloadedThemeInfoDto;
import com.melvenia.android.model.bean.local.ContentIndexInfo;
import com.melvenia.android.model.bean.local.HistoryOpusInfo;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.bean.table.OrderTableDto;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.cache.command.LocalHistoryDao;
import com.melvenia.android.model.cache.command.OpusInfoDao;
import com.melvenia.android.model.cache.command.OrderDao;
import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.dao.LocalContentDao;
import com.melvenia.android.model.dao.httpImpl.LocalDao;
import com.melvenia.api.ChannelCategory;
import com.melvenia.api.TibetUrls;
import com.melvenia.api.util.KeyJoiner;
import com.melvenia.common.state.NetworkState;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 继承本地历史记录信息的DAO接口
 */
public final class HistoryModel implements HistoryDao {
	/**
	 * Passed to each DAO built in this class, so every table access uses the Context given to the
	 * constructor.
	 */
	private Context context = null;
	/**
	 * Kept for the life of the model and used only by hasHistory and clearHistory for their server
	 * round trips.
	 */
	private LocalContentDao localDao = null;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public HistoryModel(Context context){
		this.context = context;
		localDao = new LocalDao();
	}
	
	/**
	 * The category string decides which unwatched counts are attached to the rows. An exact match
	 * with TIBET_SJ uses the animation channel alone, and anything else merges the cartoon and
	 * QBOOK counts. The string must not be null, because equals is called on it.
	 */
	public ActionResult<BasePagingBean<HistoryOpusInfoTableDto>> getHistoryList(String sj_cartoon){
		BasePagingBean<HistoryOpusInfoTableDto> basePagingBean=new BasePagingBean<HistoryOpusInfoTableDto>();
		ArrayList<HistoryOpusInfoTableDto> watchTrackInfoList = new ArrayList<HistoryOpusInfoTableDto>();
		HashMap<String, Integer> countUnwatchedMap = null;
		ContentInfoDao contentInfoDao = new ContentInfoDao(this.context);
		if(sj_cartoon.equals(TibetCategory.TIBET_SJ.toString())){
			String key = String.valueOf(ChannelCategory.ANIMATION.getId());
			countUnwatchedMap = contentInfoDao.countUnwatchedByOpus(key);
		}else{
			countUnwatchedMap = new HashMap<String, Integer>();
			//CARTOON
			String key = String.valueOf(ChannelCategory.CARTOON.getId());
			HashMap<String, Integer> countUnwatchedMap1 = contentInfoDao.countUnwatchedByOpus(key);
			//QBOOK
			key = String.valueOf(ChannelCategory.QBOOK.getId());
			HashMap<String, Integer> countUnwatchedMap2 = contentInfoDao.countUnwatchedByOpus(key);
			// The QBOOK map is put in last, so if an opus key appears in both maps the QBOOK count
			// is the one kept.
			countUnwatchedMap.putAll(countUnwatchedMap1);
			countUnwatchedMap.putAll(countUnwatchedMap2);
		}
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		watchTrackInfoList = localHistoryDao.queryHistoryWithTips(sj_cartoon, countUnwatchedMap);
		// A null list gives resCode 1 with no list set, while an empty list still counts as
		// success with sumLine 0.
		if (watchTrackInfoList != null) {
			
				//记录总数  
				basePagingBean.sumLine=watchTrackInfoList.size();
				//总页数
				basePagingBean.sumPage=1;
				// Everything is returned as a single page, so sumPage stays 1 whatever the size.
				// For example, 37 rows give sumLine 37 and sumPage 1.
				basePagingBean.list=watchTrackInfoList;
				//设置返回值
				basePagingBean.resCode=0;
				basePagingBean.resMsg="success";
				return ResponseBeanFactory.createResponseBean(basePagingBean,basePagingBean);
			
		} 
		basePagingBean.resCode=1;
		basePagingBean.resMsg="fail";

		return ResponseBeanFactory.createResponseBean(basePagingBean,basePagingBean);
	}
	
	/**
	 * Theme-channel records return true without any write. An existing row for the channel and
	 * opus pair is updated selectively, and otherwise the whole DTO is saved as a new row. Only a
	 * -1 from updateRows counts as failure, so an update that matches no rows still returns true.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean insertHistory(HistoryOpusInfoTableDto historyOpusInfo) {
		boolean result = true;
		if (historyOpusInfo.channelId == ChannelCategory.THEME.getId()) {
			return result;
		}
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		// Whether this lookup finds a row decides between an in-place update and a fresh insert.
		HistoryOpusInfoTableDto one = getHistoryRecord(historyOpusInfo.channelId,historyOpusInfo.opusId);
		if(one!=null){
			ContentValues cv = new ContentValues();
			// When viewMode is not -1, the record carries playback data: content fields are
			// written and is_update is cleared. A viewMode of -1 only clears is_only_online and
			// may raise last_index.
			if(historyOpusInfo.viewMode != -1){
				cv.put("content_id", historyOpusInfo.contentId);
				cv.put("content_name", historyOpusInfo.contentName);
				cv.put("watch_type",historyOpusInfo.viewMode);
				cv.put("is_update", 0);
				cv.put("current_obj",historyOpusInfo.current);
				cv.put("total", historyOpusInfo.total);
				cv.put("quality", historyOpusInfo.quality);
				cv.put("next_content_id",historyOpusInfo.nextContentId);
				cv.put("url", historyOpusInfo.url);
				// index_id only moves forward. With a stored value of 5, an incoming 3 leaves 5 in
				// place, while an incoming 8 writes 8.
				if(historyOpusInfo.indexId>one.indexId){
					cv.put("index_id", historyOpusInfo.indexId);// 设置索引
				}
				cv.put("plugin_type", historyOpusInfo.pluginType);// 设置播放类型
				// A viewMode of exactly 0 also marks that content as watched in the content table,
				// so its unwatched count drops in getHistoryList.
				if(historyOpusInfo.viewMode == 0){
					ContentInfoDao contentInfoDao = new ContentInfoDao(this.context);
					contentInfoDao.markWatched(historyOpusInfo.channelId,historyOpusInfo.opusId,historyOpusInfo.contentId);
				}
			}else{
				cv.put("is_only_online", 0);
				// A zero or negative lastIndex never overwrites the stored one.
				if(historyOpusInfo.lastIndex > 0){
					cv.put("last_index",historyOpusInfo.lastIndex);
				}
			}
			// local_index_id follows the same forward-only rule as index_id, but it is checked for
			// every viewMode.
			if(historyOpusInfo.indexId>one.localIndexId){
				cv.put("local_index_id", historyOpusInfo.indexId);
			}
			// Empty wap URLs and empty content names are skipped so they cannot erase stored
			// values.
			if(!AppUtil.isEmpty(historyOpusInfo.opusWapUrl)){
				cv.put("opus_wap_url", historyOpusInfo.opusWapUrl);
			}
			if(!AppUtil.isEmpty(historyOpusInfo.lastContentName)){
				cv.put("last_content_name", historyOpusInfo.lastContentName);
			}
			cv.put("is_recommend", historyOpusInfo.isRecommend);
			// add_date is refreshed to the current local time on every update, formatted as a
			// string with seconds precision.
			String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			cv.put("add_date",time);
			String[] params={String.valueOf(historyOpusInfo.channelId),historyOpusInfo.opusId};
			LocalHistoryDao localDao = new LocalHistoryDao(this.context);
			int num = localDao.updateRows(cv,"channel_id = ? and opus_id = ?",params);
			if(num == -1){
				result = false;
			}
		}else{
			result = localHistoryDao.saveHistory(historyOpusInfo);
		}
		return result;
	}
	
	/*
	 * 更新观看进度
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean deleteHistory(HistoryOpusInfoTableDto historyOpusInfo) {
		// Writes only current_obj, total and add_date into an existing row. No row is created when
		// the pair has none, and that case still returns true because only -1 is treated as
		// failure. Theme-channel records are ignored, as in insertHistory.
		boolean result = true;
		if (historyOpusInfo.channelId == ChannelCategory.THEME.getId()) {
			return result;
		}
		ContentValues cv = new ContentValues();
		cv.put("current_obj",historyOpusInfo.current);
		cv.put("total", historyOpusInfo.total);
		String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		cv.put("add_date",time);
		String[] params={String.valueOf(historyOpusInfo.channelId),historyOpusInfo.opusId};
		LocalHistoryDao localDao = new LocalHistoryDao(this.context);
		int num = localDao.updateRows(cv,"channel_id = ? and opus_id = ?",params);
		if(num == -1){
			result = false;
		}
		return result;
	}

	/**
	 * 获取单条信息
	 * @param channelId
	 * @param opusId
	 * @return
	 */
	@Override
	public HistoryOpusInfoTableDto getHistoryRecord(int channelId,String opusId){
		// The channel id is bound as its decimal string. Callers treat a null return as "no row
		// for this pair".
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		return localHistoryDao.<HistoryOpusInfoTableDto> queryFirst("channel_id = ? and opus_id = ?", 
						new String[]{String.valueOf(channelId),opusId});
	}

	/**
	 * Leaves the history table untouched. It builds a URL with downloadTaskString, passing 1 as
	 * the third argument, and queues it in CommandQueueDb under command code 3. The return value
	 * is whatever addCommand reports.
	 */
	@Override
	public boolean updateHistoryProgress(String contentId, String opusId,
			String channelId, int current, String total) {
		CommandQueueDb commandQueueDb = new CommandQueueDb(context);
		// Because url starts empty, the concatenation yields just the built string.
		String url="";
		url +=TibetUrls.downloadTaskString(contentId, opusId, 1, channelId, current, total);
		int cmdCode=3;
		return commandQueueDb.addCommand(cmdCode, url);
	}

	/**
	 * Same path as updateHistoryProgress, except that 5 is passed both to downloadTaskString and
	 * as the queued command code.
	 */
	@Override
	public boolean removeHistoryEntry(String contentId, String opusId,
			String channelId, int current, String total) {
		CommandQueueDb commandQueueDb = new CommandQueueDb(context);
		String url="";
		url +=TibetUrls.downloadTaskString(contentId, opusId, 5, channelId, current, total);
		int cmdCode=5;
		return commandQueueDb.addCommand(cmdCode, url);
	}

	/**
	 * Queues a URL from watchRecordString under command code 11, with the autoPlay flag sent as 1
	 * or 0 and index passed through unchanged.
	 */
	@Override
	public boolean saveHistoryEntry(String contentId, String opusId,
			String channelId, String total,boolean autoPlay,int index) {
		CommandQueueDb commandQueueDb = new CommandQueueDb(context);
		String url="";
		url +=TibetUrls.watchRecordString(contentId, opusId, channelId,total,autoPlay?1:0,index);
		int cmdCode=11;
		return commandQueueDb.addCommand(cmdCode, url);
	}

	/**
	 * Deletes the rows matching both ids. The channel id arrives here as a string, not an int.
	 */
	public boolean removeHistory(String channelId, String opusId) {
		String whereClause = "channel_id=? and opus_id=?";
		String[] whereArgs ={
				channelId,
				opusId
		};
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		localHistoryDao.deleteRows(whereClause, whereArgs);
		return true;
	}
	
	/**
	 * 删除推荐的历史记录
	 */
	@Override
	public boolean isHistoryEmpty() {
		// The rows removed here are those whose is_recommend column holds 1, the column
		// insertHistory fills from isRecommend. The result stays true whatever deleteRows does.
		boolean result = true;
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		localHistoryDao.deleteRows("is_recommend=?", new String[]{"1"});
		return result;
	}
	

	@Override
	public void closeHistory() {
		// Delegates entirely to copyOpusInfoToHistory, and nothing is read back or returned.
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		localHistoryDao.copyOpusInfoToHistory();
	}

	/**
	 * 获取已下载主题列表
	 * @return
	 */
	public ActionResult<BasePagingBean<DownloadedThemeInfoDto>> getDownloadedThemes(){
		// A null theme list is reported as resCode 1. An empty list is still success, with sumLine
		// 0 and one page.
		BasePagingBean<DownloadedThemeInfoDto> basePagingBean=new BasePagingBean<DownloadedThemeInfoDto>();
		ArrayList<DownloadedThemeInfoDto> themeList=null;
		OpusInfoDao opusInfoDao=new OpusInfoDao(this.context);
		ChannelCategory category=ChannelCategory.THEME;
		int channelId=category.getId();
		themeList=opusInfoDao.getDownloadedThemes(channelId);
		if(themeList!=null){
			basePagingBean.resCode = 0;
			basePagingBean.resMsg = "success";
			basePagingBean.list=themeList;
			basePagingBean.sumLine=themeList.size();
			basePagingBean.sumPage=1;
			return ResponseBeanFactory.createResponseBean(basePagingBean,basePagingBean);
		}else{
			basePagingBean.resCode = 1;
			basePagingBean.resMsg = "fail";
		}
		return ResponseBeanFactory.createResponseBean(basePagingBean,basePagingBean);
	}
	
	/**
	 * 删除内容
	 * @param channelId
	 * @param opusId
	 * @return
	 */
	public ActionResult<BaseBean> deleteDownloadedTheme(int channelId,String opusId){
		// The outcome comes from ChannelDataSource.resumeDownload for the channel and opus pair.
		// The Chinese messages report deletion success or failure, paired with resCode 0 or 1.
		BaseBean base=new BaseBean();
		ChannelDataSource channelDataSource=new ChannelDataSource(this.context);
		if(channelDataSource.resumeDownload(channelId, opusId)){
			base.resCode=0;
			base.resMsg="删除成功";
		}else{
			base.resCode=1;
			base.resMsg="删除失败";
		}
		return ResponseBeanFactory.createResponseBean(base);
	}
	
	/**
	 * 清除更新标志
	 * @param channelId
	 * @param opusId
	 * @return
	 */
	public ActionResult<BaseBean> markUpdated(String channelId, String opusId){
		// Clears the is_update flag that hasHistory sets. The ActionResult carries code 0 unless
		// updateRows returns -1, and it never carries a bean.
		ContentValues cv=new ContentValues();
		cv.put("is_update", 0);
		String[] params={channelId,opusId};
		LocalHistoryDao localDao =  new LocalHistoryDao(this.context);
		int num = localDao.updateRows(cv,"channel_id = ? and opus_id = ?",params);
		if(num !=-1){
			return new ActionResult<BaseBean>(0, null);
		}else{
			return new ActionResult<BaseBean>(1, null);
		}
	}
	
	/**
	 * Sends the local history summary to the server through updateLocal. For each returned entry
	 * that has a local row, it writes back a higher last_index and a changed last content name.
	 * The result is never changed, so true comes back on every path, including an empty summary
	 * and a caught exception.
	 */
	@Override
	public boolean hasHistory() {
		boolean result = true;
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		String recentOpusInfo = localHistoryDao.getHistorySummary();
		// A null or empty summary means there is nothing to ask the server about, so no request is
		// made.
		if(recentOpusInfo==null||"".equals(recentOpusInfo)){
			return result;
		}
		BasePagingBean<HistoryOpusInfo> resultInfo =  new BasePagingBean<HistoryOpusInfo>();
		try {
			resultInfo = localDao.updateLocal(recentOpusInfo);
			ArrayList<HistoryOpusInfo> lst = resultInfo.list;
			if(lst != null){
				int size = lst.size();
				for (int i = 0; i < size; i++) {
					HistoryOpusInfo historyOpusInfo =lst.get(i);
					if(historyOpusInfo!=null){
						HistoryOpusInfoTableDto oneTable = getHistoryRecord(historyOpusInfo.channelId,historyOpusInfo.opusId);
							if(oneTable!=null){
								// A row is touched when the server index is higher or the name
								// differs. For example, with local 10 and server 12, is_update
								// becomes 1, last_index becomes 12 and the name is written. With
								// server 10 and a new name, only the name is written.
								if(historyOpusInfo.lastIndex>oneTable.lastIndex
										||!historyOpusInfo.lastContentName.equals(oneTable.lastContentName)){
									ContentValues cv =  new ContentValues();
									if(historyOpusInfo.lastIndex>oneTable.lastIndex){//更新完结数大于本地的才置更新标志
										cv.put("is_update", 1);
										cv.put("last_index", historyOpusInfo.lastIndex);
									}
									//无论如何最新的都不一样，当然要更新最新集号
									cv.put("last_content_name", historyOpusInfo.lastContentName);
									String[] params={String.valueOf(historyOpusInfo.channelId),historyOpusInfo.opusId};
									LocalHistoryDao local =  new LocalHistoryDao(this.context);
									local.updateRows(cv,"channel_id = ? and opus_id = ?",params);
								}
							}
						}
					}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Sends the pending content ids to the server with updateContentIndex, then writes each
	 * returned indexId into the content row keyed by channel id and content id. As in hasHistory,
	 * the result is true on every path.
	 */
	@Override
	public boolean clearHistory() {
		boolean result = true;
		ContentInfoDao contentInfoDao = new ContentInfoDao(this.context);
		String cycleContentIds = contentInfoDao.getPendingIds();
		// A null or empty id string returns early, with no request and no writes.
		if(cycleContentIds==null||"".equals(cycleContentIds)){
			return result;
		}
		BasePagingBean<ContentIndexInfo> resultInfo =  new BasePagingBean<ContentIndexInfo>();

		try {
			resultInfo = localDao.updateContentIndex(cycleContentIds);
			ArrayList<ContentIndexInfo> lst = resultInfo.list;
			if(lst != null){
				int size = lst.size();
				for (int i = 0; i < size; i++) {
					ContentIndexInfo contentIndexInfo = lst.get(i);
					
					ContentValues cv =  new ContentValues();
					cv.put("index_id", contentIndexInfo.indexId);
					String[] params={String.valueOf(contentIndexInfo.channelId),contentIndexInfo.contentId};
					ContentInfoDao dao = new ContentInfoDao(this.context);
					dao.updateRows(cv,"channel_id = ? and content_id = ?",params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 判断已下载是否为空
	 * @return
	 */
	public boolean hasDownloadedThemes(){
		// Returns false only when no non-theme history rows exist and the theme list is null or
		// empty. For example, 0 history rows and 2 downloaded themes give true. The theme query
		// runs only when the history count is zero or below.
		boolean hasDownloadedThemes=true;
		int num=0;
		LocalHistoryDao localHistoryDao = new LocalHistoryDao(this.context);
		num=localHistoryDao.countNonThemeHistory();
		if(num<=0){
			ArrayList<DownloadedThemeInfoDto> themeList=null;
			OpusInfoDao opusInfoDao=new OpusInfoDao(this.context);
			ChannelCategory category=ChannelCategory.THEME;
			int channelId=category.getId();
			themeList=opusInfoDao.getDownloadedThemes(channelId);
			if(themeList==null||themeList.size()<=0){
				hasDownloadedThemes=false;
			}
		}
		return hasDownloadedThemes;
	}

	@Override
	public boolean isHistoryMarked(String opusId, String channelId) {
		// True when countByOpus finds at least one content row for the opus and channel. Both ids
		// are passed as strings in that order.
		boolean result=false;
		ContentInfoDao contentInfoDao=new ContentInfoDao(this.context);
		result=contentInfoDao.countByOpus(opusId, channelId)>0? true:false;
		return result;
	}
	
	/**
	 * 保存点播记录
	 * @param channelId
	 * @param opusId
	 * @param contentId
	 * @param userId
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean addHistoryRecord(int channelId,String opusId,String contentId,String userId){
		// Does nothing and returns true when NetworkState reports no login. Otherwise it saves an
		// order row only when none exists yet for the same contentAutoId and user id, so repeated
		// calls after the first are no-ops that return true.
		boolean result=true;
		if(NetworkState.isLoggedIn()){
			OrderDao orderDao=new OrderDao(this.context);
			//保存点播记录
			OrderTableDto order=new OrderTableDto();
			order.contentAutoId=KeyJoiner.joinKey(String.valueOf(channelId), opusId, contentId);
	    	// opusAutoId joins the channel id and opus id with an underscore. For example, channel
	    	// 3 with opus "A1" gives "3_A1".
	    	order.opusAutoId=String.valueOf(channelId)+"_"+opusId;
	    	order.userId=userId;
	    	order.channelId=channelId;
	    	order.opusId=opusId;
	    	order.contentId=contentId;
	    	String[] params = new String[2];
			params[0] = order.contentAutoId;
			params[1] = order.userId;
			OrderDao localDao = new OrderDao(this.context);
			OrderTableDto orderTable = localDao.<OrderTableDto>queryFirst("content_autoid = ? and user_id = ?", params);
	    	if(orderTable==null){
	    		result=orderDao.saveOrder(order);
	    	}
		}
		return result;
	}
		
}
