/*
 * Carries out cartoon-work actions and queries: public methods parse string arguments to numbers,
 * check them with ParamChecker, call CartoonDao and wrap the reply as an ActionResult, returning a
 * code-1 result or null, depending on the method, when checks fail or a call throws.
 * Detail-with-catalogue replies are cached in MemoryCache under a session-dependent key that
 * getShownDetail reads back. Two private builders clone that cached detail, overlay fields from a
 * later reply and store it again. Catalogue items are marked with local order, download and
 * reading-history state. Many calls rewrite the channelId, pageIndex and pageSize fields, which
 * hold only the latest parsed values.
 */
package com.melvenia.android.model.service;

import android.content.ContentValues;
import android.content.Context;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.cartoon.AddCommentResult;
import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.cartoon.CartoonCommentItem;
import com.melvenia.android.model.bean.cartoon.CartoonContentInfoBean;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfo;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonExternalBean;
import com.melvenia.android.model.bean.cartoon.CartoonWholeSubscription;
import com.melvenia.android.model.bean.cartoon.OpusMmsThemeInfo;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.bean.table.OpusInfoTableDto;
import com.melvenia.android.model.bean.table.OrderAndDownloadedTableDto;
import com.melvenia.android.model.bean.theme.ThemeBaseInfo;
import com.melvenia.android.model.cache.MemoryCache;
import com.melvenia.android.model.cache.command.OpusInfoDao;
import com.melvenia.android.model.cache.command.OrderDao;
import com.melvenia.android.model.contract.CartoonService;
import com.melvenia.android.model.contract.ParamChecker;
import com.melvenia.android.model.dao.CartoonDao2;
import com.melvenia.android.model.dao.httpImpl.CartoonDao;
import com.melvenia.api.ChannelCategory;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.melvenia.api.util.KeyJoiner;
import com.melvenia.app.CmdmApplication;
import com.brinevik.framwork.ActionResult;
import com.brinevik.pluginInterface.AnimationContentCatalogueEntity;
import com.brinevik.pluginInterface.ContentCatalogueEntity;
import com.brinevik.pluginInterface.OpusEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 
 * 类功能描述：漫画业务
 */
public final class CartoonModelImpl implements CartoonService {
    /**
     * Parsed channel id from the latest call that sets it, or -1 when that call's string was null
     * or empty; each method reads it back only after its own parse.
     */
    private int channelId = -1;
    /**
     * Parsed page index of the latest paged call, or -1 for a null or empty string; that -1 is
     * then handed to the range check of the same call.
     */
    private int pageIndex = -1;
    private int pageSize = -1;
    /**
     * Network data source; both constructors set it and nothing reassigns it, so it is not null
     * once an instance exists.
     */
    private CartoonDao2 cartoonDao = null;
    /**
     * Only the save and update methods read this, to open OpusInfoDao; it stays null when the
     * no-argument constructor is used.
     */
    private Context context = null;
    
    /**
     * Leaves context null; the network and catalogue methods do not read it and take
     * CmdmApplication.getInstance() where they need a Context.
     */
    public CartoonModelImpl() {    
        this.cartoonDao = new CartoonDao();
    }
    
    /**
     * Use this constructor when saveCartoonInfo, updateCartoonInfo or saveThemeInfo will be
     * called, since they build OpusInfoDao from this context.
     */
    public CartoonModelImpl(Context context) {    
        this.cartoonDao = new CartoonDao();
        this.context = context;
    }
    
    
    /**
     * 收藏漫画
     * @param channelId
     * @param opusId
     * @param contentId
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> collectCartoon(String channelId, String opusId, String contentId) {
        // Stays null when the ParamChecker test fails, so a rejected channel or opus id yields
        // null rather than an error result.
        ActionResult<BaseBean> actionResult = null;
        try {
        	// A null or empty channelId becomes -1; a non-numeric one throws
        	// NumberFormatException, which the catch below turns into the code-1 result.
        	this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            boolean bParam = ParamChecker.isValidKey(this.channelId, opusId);
            if(bParam) {
            	BaseBean resBean = cartoonDao.addClt(this.channelId, opusId,contentId);
            	// The interaction report runs only after a successful add; a null resBean throws
            	// here and ends in the code-1 result.
            	if(resBean.isSuccess()){
            		InteractionCountUpdater icu = new InteractionCountUpdater();
            		icu.reportPlay(contentId,opusId);
            	} 
            	
            	// Built from resBean whether or not the add succeeded, so a refused add still
            	// carries the server's reply.
            	actionResult = ResponseBeanFactory.createResponseBean(resBean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            // Any exception, from parsing, the network call or the report, is turned into code 1
            // with a fixed retry message and no data.
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
    
    
    /**
     * 发表评论-文字
     * @param channelId
     * @param opsuId
     * @param content
     * @param subjectType
     * @param contentId
     * @return ActionResult<AddCommentResult>
     */
    @Override
    public final ActionResult<AddCommentResult> postComment(
    		String channelId, 
    		String opsuId,																		
    		String content,
    		int subjectType,
    		String contentId) {
        // Returns null when channel id, opus id or text fail isValidKeyText; subjectType and
        // contentId are passed to the DAO unchecked.
        ActionResult<AddCommentResult> actionResult = null;
        try { 
        	
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            boolean bParam = ParamChecker.isValidKeyText(this.channelId, opsuId, content);
            if(bParam) {
            	AddCommentResult addCommentResult = cartoonDao.addComment(this.channelId, opsuId, content, subjectType,contentId);
            		actionResult = ResponseBeanFactory.createResponseBean(addCommentResult,addCommentResult);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<AddCommentResult>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }

    /**
     * 发表专题评论-文字
     * @param featureId
     * @param content
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> postTopicComment(String featureId, String content) {
        // No local checks: featureId and content go straight to addSubjectComment, and only an
        // exception produces the code-1 result.
        ActionResult<BaseBean> actionResult = null;
        try {
            BaseBean resBean = cartoonDao.addSubjectComment(featureId, content);
            actionResult = ResponseBeanFactory.createResponseBean(resBean);
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
    
    
    /**
     * 添加标记
     * @param channelId
     * @param opusId
     * @param contentId 不能为空
     * @param position 须为非负整数
     * @param markType
     * @param extra
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> orderCartoon(String channelId, String opusId, String contentId,
    		String position, int markType, String extra) {
        // Besides ParamChecker, contentId must be non-empty and position must parse to a
        // non-negative int: position "12" gives markPosition 12 and passes, while "" or null gives
        // -1 and the method returns null.
        ActionResult<BaseBean> actionResult = null;
        try {
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            int markPosition = (position != null && !"".equals(position)) ? Integer.parseInt(position) : -1;
            
            // 参数校验
            boolean bParam = ParamChecker.isValidKey(this.channelId, opusId)
            		&& contentId != null && !"".equals(contentId) && markPosition >= 0;
            if(bParam) {
            	// markType and extra reach addMark unchecked; a non-numeric position has already
            	// thrown and been caught as code 1.
            	actionResult = ResponseBeanFactory.createResponseBean(
            			cartoonDao.addMark(this.channelId, opusId, contentId, markPosition, markType, extra));
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
   
    
    /**
     * 漫画订阅
     * @param channelId
     * @param opusId
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> subscribeCartoon(String channelId, String opusId, String tibetChannelId) {
        // tibetChannelId is neither parsed nor checked here; only channelId and opusId go through
        // validation and the subscribe call.
        ActionResult<BaseBean> actionResult = null;
        try {
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            boolean bParam = ParamChecker.isValidKey(this.channelId, opusId);
            if(bParam) {
            	BaseBean resBean = cartoonDao.addSubscribe(this.channelId, opusId);
            	// The open count is reported only after a successful subscribe, under the tibet
            	// channel id the detail is cached with.
            	if(resBean.isSuccess()){
            		InteractionCountUpdater icu = new InteractionCountUpdater();
            		icu.reportOpen(tibetChannelId, opusId);
            	} 
            	
            	actionResult = ResponseBeanFactory.createResponseBean(resBean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
    
    
    /**
     * 取消漫画收藏
     * @param channelId
     * @param opusId
     * @param contentId
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> cancelCartoonSubscription(String channelId, String opusId,String contentId) {
        // Calls deleteClt with the same argument set that collectCartoon passes to addClt, and on
        // success reports through reportPause with contentId and opusId.
        ActionResult<BaseBean> actionResult = null;
        try {
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            boolean bParam = ParamChecker.isValidKey(this.channelId, opusId);
            if(bParam) {
            	BaseBean resBean = cartoonDao.deleteClt(this.channelId, opusId,contentId);
            	if(resBean.isSuccess()){
            		InteractionCountUpdater icu = new InteractionCountUpdater();
            		icu.reportPause(contentId, opusId);
            	} 
            	
            	actionResult = ResponseBeanFactory.createResponseBean(resBean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
    
    
    /**
     * 漫画取消订阅
     * @param channelId
     * @param opusId
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> removeCollection(String channelId, String opusId, String tibetChannelId) {
    	
        // Calls deleteSubscribe with the arguments subscribeCartoon passes to addSubscribe; it
        // returns null on a failed check and code 1 on an exception, as that method does.
        ActionResult<BaseBean> actionResult = null;
        try {
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            boolean bParam = ParamChecker.isValidKey(this.channelId, opusId);
            if(bParam) {
            	BaseBean resBean = cartoonDao.deleteSubscribe(this.channelId, opusId);
            	// On success of this delete call, the close count is reported under the tibet
            	// channel id the detail is cached with.
            	if(resBean.isSuccess()){
            		InteractionCountUpdater icu = new InteractionCountUpdater();
            		icu.reportClose(tibetChannelId, opusId);
            	} 
            	
            	actionResult = ResponseBeanFactory.createResponseBean(resBean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }

    /**
     * 获取漫画详情
     * @param channelId
     * @param opusId 用于缓存
     * @return ActionResult
     */
    @Override
    public final ActionResult<CartoonDetailInfoWithDirc> fetchCartoonDetailWithDirc(
            String channelId, 
            String opusId,
            int pageIndex, 
            int pageNumPerPage, 
            int sort,
            String contentType) {
        
        // Works on a local cid and leaves the channelId field untouched.
        CartoonDetailInfoWithDirc data = null;
        try {
            int cid = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            if(ParamChecker.isValidKey(cid, opusId)) {
                // 缓存
                String strSessionID = "";
                // The session secret prefix keeps a logged-in user's cached detail apart from the
                // logged-out entry and from entries of other sessions.
                if(NetworkState.isLoggedIn()) {
                    strSessionID = OrderSession.getSessionSecret() + "_";
                }
                
                // 访问链接(获取基础信息的同时获取目录)
                String uri = strSessionID + "getBaseInfoWidthDirc" + "_" + contentType + "_" + opusId;
                
                MemoryCache<CartoonDetailInfoWithDirc> cache = new MemoryCache<CartoonDetailInfoWithDirc>();
                // A hit skips the network call below; the lookup goes through contains and then
                // get.
                if(cache.contains(uri)) {
                    data = (CartoonDetailInfoWithDirc)cache.get(uri);
                }
                
                if(data == null) {
                    data = cartoonDao.getBaseInfoWithDirc(cid, opusId,pageIndex,pageNumPerPage,sort,contentType);
                    // 缓存处理
                    if(data != null) {
                        cache = new MemoryCache<CartoonDetailInfoWithDirc>();
                        cache.put(uri, data);
                    }
                }
                
                if (data != null) {
                    long t1 = System.currentTimeMillis() ; 
                    
                    // Annotation runs whether the detail came from the cache or the network, so
                    // the order, download and history marks reflect the local tables at the time
                    // of this call.
                    ArrayList<CartoonCatalogueItem> list = data.list;
                    //对频道基础信息中的目录item的一系列属性进行赋值
                    if(list != null && list.size() > 0){
                    	// Both local lookups run once per call, not once per item; each item is
                    	// then matched against their results.
                    	OrderDao od = new OrderDao(CmdmApplication.getInstance());
                    	
                    	HashMap<String, OrderAndDownloadedTableDto> orderAndDownloedMap = 
                    			od.getOrderAndDownloads(cid, opusId);
                    	
                    	HistoryModel historyModel = new HistoryModel(CmdmApplication.getInstance());
                    	HistoryOpusInfoTableDto histroyOpusInfoDto = 
	                    	historyModel.getHistoryRecord(cid, opusId);
                    	
                    	for(int i=0; i<list.size();i++){
                    		CartoonCatalogueItem item = list.get(i);
                    		// The lookup key joins the channelId string as passed in, not cid,
                    		// with opusId and the item's contentId through KeyJoiner.
                    		String key = KeyJoiner.joinKey(channelId,opusId,item.contentId);
	                    	// An item with an order/download row gets that row and is marked
	                    	// downloadable only if the row says it is not yet downloaded; an item
	                    	// with no row gets a null row and is marked downloadable.
	                    	if(orderAndDownloedMap.containsKey(key)){
	                    			item.orderAndDownloaded = orderAndDownloedMap.get(key);
	                    			if(!item.orderAndDownloaded.isDownload()){
	                    				item.isCanDownload = true;
	                    			}
	                    	}else{
	                    		item.orderAndDownloaded = null;
	                    		item.isCanDownload = true;
	                    	}
	                    	// Only an item whose contentId equals the history record's, with a
	                    	// viewMode other than -1, is flagged as recently viewed and given the
	                    	// saved position; every other item has the flag set to false.
	                    	if(histroyOpusInfoDto!=null && histroyOpusInfoDto.viewMode!=-1 &&
	                    			item.contentId.equals(histroyOpusInfoDto.contentId)){
	                    		item.isRecentlyView = true;
	                    		item.current = histroyOpusInfoDto.current;
	                    	}else{
	                    		item.isRecentlyView = false;
	                    	}
                    	}
                    	
                    }
                    long t2 = System.currentTimeMillis(); 
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        // Runs on every path: after a failed check data is null, and after an exception it holds
        // whatever had been fetched or cached before the throw.
        return ResponseBeanFactory.getResponseBean(data, data);    
    }

    /**
     * 从内存缓存中读取漫画详情数据
     * @param cacheKey 缓存键
     * @return CartoonDetailInfoWithDirc
     */
    @Override
    public final CartoonDetailInfoWithDirc  getCartoonDetailWithDirc(String cacheKey) {
        
        // Read-only: returns null on a miss and neither calls the network nor stores anything, so
        // the caller must pass the full key including any session prefix.
        CartoonDetailInfoWithDirc data = null; 
        
        // 缓存
     
        String uri = cacheKey;

        MemoryCache<CartoonDetailInfoWithDirc> cache = new MemoryCache<CartoonDetailInfoWithDirc>();
        if(cache.contains(uri)) {
            data = (CartoonDetailInfoWithDirc)cache.get(uri);
        }
        
        return data;
    }

    /**
     * The work's detail as cached for this session, or else as cached logged out: a detail shown
     * before the login gate stays under the logged-out key.
     */
    final CartoonDetailInfoWithDirc getShownDetail(String contentId, String opusId) {
        // Example: logged in with secret S, contentId "7" and opusId "42", it looks up
        // S_getBaseInfoWidthDirc_7_42 first and, on a miss, getBaseInfoWidthDirc_7_42. Logged out,
        // both lookups use the unprefixed key. contentId fills the slot where
        // fetchCartoonDetailWithDirc puts contentType.
        String key = "getBaseInfoWidthDirc" + "_" + contentId + "_" + opusId;
        CartoonDetailInfoWithDirc data = getCartoonDetailWithDirc(
                (NetworkState.isLoggedIn() ? OrderSession.getSessionSecret() + "_" : "") + key);
        return data != null ? data : getCartoonDetailWithDirc(key);
    }
    
    /**
     * 获取目录列表
     * @param channelId
     * @param opusId
     * @param pageIndex
     * @param pageSize
     * @param sortType
     * @param keyValue
     * @return ActionResult<CartoonCatalogue>
     */
    @Override
    public final ActionResult<CartoonCatalogue> getCartoonCatalogue(String channelId, String opusId, String pageIndex, String          pageSize, String sortType,String keyValue) {
        
        try {
           // Returns null only when the range check fails or something throws; a valid request
           // whose DAO reply is null still goes through createResponseBean with null.
           this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
           this.pageIndex = (pageIndex != null && !"".equals(pageIndex)) ? Integer.parseInt(pageIndex) : -1;
           this.pageSize = (pageSize != null && !"".equals(pageSize)) ? Integer.parseInt(pageSize) : -1;
          
            boolean bParam = ParamChecker.isValidKeyRange(this.channelId, opusId, this.pageIndex, this.pageSize);
            if(bParam) {	
        		// sortType is parsed here without a blank check, so a null or non-numeric sortType
        		// throws NumberFormatException and the method returns null.
        		CartoonCatalogue resultCatalogue  = cartoonDao.getCatalogueList(this.channelId, opusId, this.pageIndex, this.pageSize,Integer.parseInt(sortType),keyValue);
        		                    	
        		if (resultCatalogue != null ) {	
        			
        			// Same annotation as in fetchCartoonDetailWithDirc, except that both local
        			// lookups use the parsed channelId field instead of a local variable.
        			ArrayList<CartoonCatalogueItem> list = resultCatalogue.list;
                   //对频道基础信息中的目录item的一系列属性进行赋值
                   if(list != null &&list.size()>0){
                   	OrderDao od = new OrderDao(CmdmApplication.getInstance());
                   	
                   	HashMap<String, OrderAndDownloadedTableDto> orderAndDownloedMap = 
                   			od.getOrderAndDownloads(this.channelId, opusId);
                   	
                   	HistoryModel historyModel = new HistoryModel(CmdmApplication.getInstance());
                   	HistoryOpusInfoTableDto histroyOpusInfoDto = 
	                    	historyModel.getHistoryRecord(this.channelId, opusId);
                   	
                   	for(int i=0; i<list.size();i++){
                   		CartoonCatalogueItem item = list.get(i);
                   		// channelId here is the string parameter, which shadows the field; the
                   		// lookups above used the parsed field.
                   		String key = KeyJoiner.joinKey(channelId,opusId,item.contentId);
	                    	if(orderAndDownloedMap.containsKey(key)){
	                    			item.orderAndDownloaded = orderAndDownloedMap.get(key);
	                    			if(!item.orderAndDownloaded.isDownload()){
	                    				item.isCanDownload = true;
	                    			}
	                    	}else{
	                    		item.orderAndDownloaded = null;
	                    		item.isCanDownload = true;
	                    	}
	                    	if(histroyOpusInfoDto!=null && histroyOpusInfoDto.viewMode!=-1 &&
	                    		item.contentId.equals(histroyOpusInfoDto.contentId)){
	                    		item.isRecentlyView = true;
	                    		item.current = histroyOpusInfoDto.current;
	                    	}else{
	                    		item.isRecentlyView = false;
	                    	}
                   	}
                   	
                   }
               } 
        		return ResponseBeanFactory.createResponseBean(resultCatalogue,resultCatalogue);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * 获取接口标准的目录列表
     * @param channelId
     * @param opusId
     * @param pageIndex
     * @param pageSize
     * @param sortType
     * @return ActionResult<BasePagingBean<ContentCatalogueEntity>>
     */
    @Override
    public final ActionResult<BasePagingBean<ContentCatalogueEntity>> getCatalogueEntries(
            String channelId, 
            String opusId, 
            String pageIndex, 
            String pageSize, 
            String sortType) {
        
        try {
           // Returns plugin-interface ContentCatalogueEntity pages without the order, download and
           // history annotation applied to CartoonCatalogue lists.
           this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
           this.pageIndex = (pageIndex != null && !"".equals(pageIndex)) ? Integer.parseInt(pageIndex) : -1;
           this.pageSize = (pageSize != null && !"".equals(pageSize)) ? Integer.parseInt(pageSize) : -1;
          
            boolean bParam = ParamChecker.isValidKeyRange(this.channelId, opusId, this.pageIndex, this.pageSize);
            if(bParam) {	
            	
            	BasePagingBean<ContentCatalogueEntity> bean  = 
            		cartoonDao.getCatalogueListForPlugin(this.channelId, opusId, this.pageIndex, this.pageSize,Integer.parseInt(sortType));
            	
        		return ResponseBeanFactory.createResponseBean(bean,bean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * 获取动画目录列表
     * @param channelId
     * @param opusId
     * @param pageIndex
     * @param pageSize
     * @param sortType
     * @return ActionResult<BasePagingBean<AnimationContentCatalogueEntity>>
     */
    @Override
    public final ActionResult<BasePagingBean<AnimationContentCatalogueEntity>> getAnimationCatalogue(
            String channelId, 
            String opusId, 
            String pageIndex, 
            String pageSize, 
            String sortType) {
        
        try {
           // Follows getCatalogueEntries step for step, but asks the DAO for
           // AnimationContentCatalogueEntity pages.
           this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
           this.pageIndex = (pageIndex != null && !"".equals(pageIndex)) ? Integer.parseInt(pageIndex) : -1;
           this.pageSize = (pageSize != null && !"".equals(pageSize)) ? Integer.parseInt(pageSize) : -1;
          
            boolean bParam = ParamChecker.isValidKeyRange(this.channelId, opusId, this.pageIndex, this.pageSize);
            if(bParam) {	
            	
            	BasePagingBean<AnimationContentCatalogueEntity> bean  = 
            		cartoonDao.getAnimationCatalogueListForPlugin(this.channelId, opusId, this.pageIndex, this.pageSize,Integer.parseInt(sortType));
            	
        		return ResponseBeanFactory.createResponseBean(bean,bean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * 获取评论列表
     * @param channelId
     * @param opusId
     * @param pageIndex
     * @param pageSize
     * @param sort
     * @return 评论列表
     */
    @Override
    public final ActionResult<BasePagingBean<CartoonCommentItem>> getCommentPage(
            String channelId, 
            String opusId, 
            String pageIndex, 
            String pageSize, 
            String sort) {
        
        try {
            // sort is passed to the DAO as a string, whereas the catalogue methods parse sortType
            // to an int first.
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            this.pageIndex = (pageIndex != null && !"".equals(pageIndex)) ? Integer.parseInt(pageIndex) : -1;
            this.pageSize = (pageSize != null && !"".equals(pageSize)) ? Integer.parseInt(pageSize) : -1;
           
            boolean bParam = ParamChecker.isValidKeyRange(this.channelId, opusId, this.pageIndex, this.pageSize);
            if(bParam) {
            	BasePagingBean<CartoonCommentItem> list = cartoonDao.getCommentList(this.channelId, opusId, this.pageIndex, this.pageSize, sort);
            	
                return ResponseBeanFactory.createResponseBean(list,list);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * 获取漫画评论
     * @param subjectId
     * @param pageIndex
     * @param pageSize
     * @return ActionResult<BasePagingBean<CartoonCommentItem>>
     */
    @Override
    public final ActionResult<BasePagingBean<CartoonCommentItem>> getCartoonComments(
    	String subjectId,
		String pageIndex,
		String pageSize)
	{   
		try {
			// Rewrites only the page fields; the channelId field keeps the value from an earlier
			// call.
			this.pageIndex = (pageIndex != null && !"".equals(pageIndex)) ? Integer.parseInt(pageIndex) : -1;
			this.pageSize = (pageSize != null && !"".equals(pageSize)) ? Integer.parseInt(pageSize) : -1;
			
		    // Checked here directly rather than through ParamChecker: subjectId must be non-empty
		    // and both page numbers at least 0, so pageIndex "0" passes while a blank one, parsed
		    // to -1, returns null.
		    boolean bParam = subjectId != null && !"".equals(subjectId)
		    		&& this.pageIndex >= 0 && this.pageSize >= 0;
		    if(bParam) {
		    	BasePagingBean<CartoonCommentItem> bean = cartoonDao.getSubjectCommentList(subjectId, this.pageIndex, this.pageSize);
		    	
		        return ResponseBeanFactory.createResponseBean(bean,bean);
		    }
		} catch(Exception ex) {
		    ex.printStackTrace();
		}
		
		return null;
	}
    
    /**
     * 扔鸡蛋
     * @param channelId
     * @param opusId
     * @param contentId 
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> rateCartoon(String channelId, String opusId,String contentId) {
        ActionResult<BaseBean> actionResult = null;
        try {
            // Only the channel id is checked; opusId and contentId reach addEgg unchecked, and a
            // successful reply triggers reportStop.
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            boolean bParam = (this.channelId >= 0) ? true : false;
            if(bParam) {
            	BaseBean resBean = cartoonDao.addEgg(this.channelId, opusId,contentId);
            	if(resBean.isSuccess()){
            		InteractionCountUpdater icu = new InteractionCountUpdater();
            		icu.reportStop(contentId, opusId);
            	} 
            	
            	actionResult = ResponseBeanFactory.createResponseBean(resBean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
    
    /**
     * 送鲜花
     * @param channelId
     * @param opusId
     * @param contentId 
     * @return ActionResult<BaseBean>
     */
    @Override
    public final ActionResult<BaseBean> deleteComment(String channelId, String opusId, String contentId) {
        ActionResult<BaseBean> actionResult = null;
        try {
            // The network call made is addFlower, not a delete; the check and the code-1 handling
            // follow rateCartoon, with reportSeek on success.
            this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
            
            // 参数校验
            boolean bParam = (this.channelId >= 0) ? true : false;
            if(bParam) {
            	BaseBean resBean = cartoonDao.addFlower(this.channelId, opusId,contentId);
            	if(resBean.isSuccess()){
            		InteractionCountUpdater icu = new InteractionCountUpdater();
            		icu.reportSeek(contentId, opusId);
            	} 
            	
            	actionResult = ResponseBeanFactory.createResponseBean(resBean);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            
            actionResult = new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
        }
        
        return actionResult;
    }
    
	/**
	 * 查询漫画基础信息 
	 * @param channelId
	 * @param subjectId
	 * @return ActionResult<CartoonDetailInfo>
	 */
    @Override
    public final ActionResult<CartoonDetailInfo> getCartoonInfo(String channelId, String subjectId) {
    	// Reads from the local opus table, not the network, and has no try block, so a non-numeric
    	// channelId throws NumberFormatException to the caller.
    	this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
    	
    	OpusInfoDao instance = new OpusInfoDao(CmdmApplication.getInstance());
    	CartoonDetailInfo bean = instance.getCartoonDetail(this.channelId, subjectId);
    	if (bean != null) {
    		// Code 0 carries the locally stored detail; a missing row gives code 1 with null data.
    		return new ActionResult<CartoonDetailInfo>(0, bean);
    	}
    	
    	return new ActionResult<CartoonDetailInfo>(1, bean);
    }
  
    
    /**
     * 为漫画目录条目填充已预约、已下载和正在阅读状态。
     * @param channelId
     * @param opusId
     * @param data
     * @return ActionResult<CartoonCatalogueItem>
     */
    @Override
    public final ActionResult<CartoonCatalogueItem> saveCatalogueItems(
    		String channelId, 
            String opusId,
            ArrayList<CartoonCatalogueItem> data) {
    	// Starts as a code-1 result with no data, which a null or empty list returns unchanged; it
    	// becomes code 0 only after every item has been annotated without an exception.
    	ActionResult<CartoonCatalogueItem> bean = new ActionResult<CartoonCatalogueItem>(1,null);
    	if(data == null || data.size()<=0) {
			return bean;
    	}
    	try{
    		this.channelId = (channelId != null && !"".equals(channelId)) ? Integer.parseInt(channelId) : -1;
    	
           	OrderDao od = new OrderDao(CmdmApplication.getInstance());
           	
           	HashMap<String, OrderAndDownloadedTableDto> orderAndDownloedMap = 
           			od.getOrderAndDownloads(this.channelId, opusId);
           	
           	HistoryModel historyModel = new HistoryModel(CmdmApplication.getInstance());
           	HistoryOpusInfoTableDto histroyOpusInfoDto = 
            	historyModel.getHistoryRecord(this.channelId, opusId);
           	
           	// Unlike the catalogue fetch methods, this pass sets only orderAndDownloaded and the
           	// history fields and leaves isCanDownload as it is.
           	for(int i=0; i<data.size();i++){
           		CartoonCatalogueItem item = data.get(i);
           		// Keys use the channelId string parameter, while the lookups above used the parsed
           		// field.
           		String key = KeyJoiner.joinKey(channelId,opusId,item.contentId);
            	if(orderAndDownloedMap.containsKey(key)){
            			item.orderAndDownloaded = orderAndDownloedMap.get(key);
            	}else{
            		item.orderAndDownloaded = null;
            	}
            	if(histroyOpusInfoDto!=null && histroyOpusInfoDto.viewMode!=-1 &&
            			item.contentId.equals(histroyOpusInfoDto.contentId)){
            		item.isRecentlyView = true;
            		item.current = histroyOpusInfoDto.current;
            	}else{
            		item.isRecentlyView = false;
            	}
           	}
           	((ActionResult) bean).data = data;
           	bean.code = 0;
    	} catch(Exception ex) {
             ex.printStackTrace();
         }
		// After an exception the passed list may be partly annotated in place, but the result
		// still has code 1 and no data.
		return bean;
    }
    
    /***
     * 获取漫画的基本信息，包括是否全集预购信息，并与缓存中的详情合并
     * @return
     */
    @Override
    public final ActionResult<CartoonDetailInfoWithDirc> getCartoonDetailAlt(
    		String channelId, 
    		String subjectId, 
	        String contentId){
    	// Fetches favour, subscribe and whole-order fields and merges them into the detail cached
    	// for subjectId; contentId serves both as a request argument and as the middle part of the
    	// cache key. Any exception, including a null reply that reaches the builder, gives null.
    	try {
			CartoonExternalBean bean = cartoonDao.getCartoonExternalInfo(channelId, subjectId, contentId);			
	
			CartoonDetailInfoWithDirc cartoonDetailInfoExt = buildDetailFromExternal(bean, contentId, subjectId);
			
			return ResponseBeanFactory.getResponseBean(cartoonDetailInfoExt, cartoonDetailInfoExt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    
	    return null;
    }

    private CartoonDetailInfoWithDirc buildDetailFromSubscription(
    		CartoonWholeSubscription info,
			String contentId, String opusId) {
		// Clones the detail shown for this content and opus, copies wholeOrdered and
		// productPriceDesc from the subscription reply, and stores the copy. If nothing is cached,
		// result is null and the clone call throws NullPointerException, which is not caught here
		// and makes getDirectoryDetail return null.
		CartoonDetailInfoWithDirc data = null;
    	
    	// 访问链接(获取基础信息的同时获取目录)
        String strSessionID = "";
        if(NetworkState.isLoggedIn()) {
            strSessionID = OrderSession.getSessionSecret() + "_";
        }
        String uri = strSessionID + "getBaseInfoWidthDirc" + "_" + contentId + "_" + opusId;
        CartoonDetailInfoWithDirc result = getShownDetail(contentId, opusId);
        
        try {
			data = (CartoonDetailInfoWithDirc) result.clone();
			data.baseInfo.wholeOrdered = info.wholeOrdered;
			data.baseInfo.productPriceDesc = info.productPriceDesc;
			
			// The write key carries the current session prefix even when the clone came from the
			// logged-out entry, so a logged-in caller's merged copy is stored under the prefixed
			// key.
			String key = (NetworkState.isLoggedIn() ? OrderSession.getSessionSecret() + "_" : "")
               + "getBaseInfoWidthDirc" + "_" + contentId + "_" + opusId;
			
			if(data != null) {
                MemoryCache<CartoonDetailInfoWithDirc> cache = new MemoryCache<CartoonDetailInfoWithDirc>();
                cache.put(key, data);
            }
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
        
		return data;
	}
	
	private CartoonDetailInfoWithDirc buildDetailFromExternal(CartoonExternalBean external,String contentId,String opusId){
    	// 缓存
		CartoonDetailInfoWithDirc result = getShownDetail(contentId, opusId);
	
		CartoonDetailInfoWithDirc cartoonDetailInfoExt = null;
		try {
			// With a cached detail, the method edits the object returned by clone(); without one
			// it starts from an empty CartoonBaseInfo carrying only the reply's resMsg and
			// resCode.
			if(result != null){
				cartoonDetailInfoExt = (CartoonDetailInfoWithDirc) result.clone();
			}else{				
				cartoonDetailInfoExt = new CartoonDetailInfoWithDirc();
				cartoonDetailInfoExt.baseInfo = new CartoonBaseInfo();
				cartoonDetailInfoExt.resMsg = external.resMsg;
				cartoonDetailInfoExt.resCode = external.resCode;
			}
			
			// A failed reply leaves the cloned or empty detail unchanged, so the caller gets the
			// cached data without fresh purchase fields.
			if(external.isSuccess()){
				cartoonDetailInfoExt.baseInfo.isFavorValue = external.info.isFavor;
				cartoonDetailInfoExt.baseInfo.isSubscribeValue = external.info.isSubscribe;
				cartoonDetailInfoExt.baseInfo.supportWholeOrder = external.info.supportWholeOrder;
				cartoonDetailInfoExt.baseInfo.wholeOrdered = external.info.wholeOrdered;
				cartoonDetailInfoExt.baseInfo.wholeOrderId = external.info.wholeOrderId;
				cartoonDetailInfoExt.baseInfo.productPriceDesc = external.info.productPriceDesc;
 		        cartoonDetailInfoExt.baseInfo.product_money = external.info.productMoney;
				// Writing back only when a cached detail existed keeps the fallback bean, built
				// around an empty CartoonBaseInfo, out of the cache.
				if (result != null) {
					String key = (NetworkState.isLoggedIn() ? OrderSession.getSessionSecret() + "_" : "")
	               + "getBaseInfoWidthDirc" + "_" + contentId + "_" + opusId;
					
					if(cartoonDetailInfoExt != null) {
		                MemoryCache<CartoonDetailInfoWithDirc> cache = new MemoryCache<CartoonDetailInfoWithDirc>();
		                cache.put(key, cartoonDetailInfoExt);
		            }
				}
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return cartoonDetailInfoExt;
    }
    
    /**
	 * 查询全集预购信息并与缓存中的漫画详情合并
	 * @param channelId
	 * @param subjectId
	 * @param cartoonSubscrip
	 * @param sortType
	 * @param key 缓存
	 * @return ActionResult<CartoonDetailInfoWithDirc>
     * */
    @Override
    public final ActionResult<CartoonDetailInfoWithDirc> getDirectoryDetail(
			String channelId, 
			String subjectId, 
			String cartoonSubscrip,
			String sortType,
			String key) {
    	// The key parameter becomes the middle part of the cache key, where the other builders put
    	// contentId, and subjectId becomes the opus id; cartoonSubscrip and sortType go only to
    	// the network call.
    	try {
			CartoonWholeSubscription info = 
				cartoonDao.getWholesubscription(channelId, cartoonSubscrip,sortType);	
			
			CartoonDetailInfoWithDirc result = buildDetailFromSubscription(info,key,subjectId);
		
			return ResponseBeanFactory.getResponseBean(result, result);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }
    
    /**
     * 获取动漫与主题关联信息
     * @param channelId
     * @param subjectId
     * @return ActionResult<OpusMmsThemeInfo>
     */
    @Override
    public final ActionResult<OpusMmsThemeInfo> getOpusThemeInfo(String channelId, String subjectId){
		// No local checks: channelId and subjectId go to the DAO as strings, and any exception
		// gives null.
		try {
			OpusMmsThemeInfo opusThemeInfo = 
				cartoonDao.getMmsThemeInfo(channelId, subjectId);			
		
			return ResponseBeanFactory.getResponseBean(opusThemeInfo, opusThemeInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
    }
    
    /**
	 * 查询漫画内容id 
	 * @param channelId
	 * @param subjectId
	 * @param nowContentid
	 * @param key
	 * @return ActionResult<CartoonContentInfoBean>
     * */
    public final ActionResult<CartoonContentInfoBean> getNextContentId(
    		int channelId,
			String subjectId, 
			String nowContentid,
			int key) {
    	// Carries no @Override and skips the parse-and-check step: the int channel id,
    	// nowContentid and key go straight to the DAO, and any exception gives null.
    	try {
    		CartoonContentInfoBean info = 
				cartoonDao.getNextContentId(channelId,subjectId,nowContentid,key);	
			
			return ResponseBeanFactory.getResponseBean(info, info);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	return null;
    }

    /***
     * 将漫画基础信息写入本地缓存：已有记录则更新，否则新增
     * @param info
     * @param channelId
     * @param opusId
     * @return 始终为 false
     */
    public final boolean saveCartoonInfo(CartoonBaseInfo info,int channelId,String opusId) {
    	
    	// Channel ids equal to THEME's id are skipped. For other channels, an existing row for
    	// this channel and opus is updated and otherwise a new one is inserted from info. Every
    	// path returns false.
    	if(channelId != ChannelCategory.THEME.getId()){	    	    
		    // 缓存
		    OpusInfoDao opusInfoDao = new OpusInfoDao(context);
		    
		    // An empty string from findOpusAutoId means no row, and the check below treats null
		    // the same way.
		    String opusAutoId = findOpusAutoId(opusInfoDao, channelId, opusId);
		    
		    if(opusAutoId != null && !"".equals(opusAutoId)){
		        ContentValues updateMap = new ContentValues();
		        updateMap.put("tag_value", info.tagValue);
		        updateMap.put("cp_name", info.cpName);
		        updateMap.put("status", info.status);
		        updateMap.put("description", info.opusDesc);
		        updateMap.put("attention", info.attention);
		        updateMap.put("opus_notice", info.opusNotice);					        
		        updateMap.put("flower_num", info.flowerNum);
		        updateMap.put("egg_num", info.eggNum);		        
		        updateMap.put("is_support_whole_order", info.supportWholeOrder);
		        updateMap.put("is_whole_ordered", info.wholeOrdered);
			    // 更新缓存时间
	            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            String nowTime = df.format(new Date());
	            updateMap.put("add_date", nowTime);
	            
		        // Matches the same channel and opus pair that findOpusAutoId queried, so the
		        // update targets the row just found.
		        String whereClause = "channel_id = ? and opus_id = ?";
		        String[] whereArgs = new String[]{String.valueOf(channelId),opusId};
		        opusInfoDao.updateRows(updateMap, whereClause, whereArgs);
		    } else {
		    	// The insert path receives the channel id as a string, while the update path binds
		    	// it through String.valueOf.
		    	opusInfoDao.saveOpusFromCartoon(info,String.valueOf(channelId),opusId);
		    }
    	}
    	
    	return false;
    }
    
    /***
     * 更新本地缓存中的漫画鲜花数、鸡蛋数、是否支持全集预购及是否已全集预购等信息
     * @param info
     * @param channelId
     * @param opusId
     * @return 始终为 false
     */
    public final boolean updateCartoonInfo(CartoonBaseInfo info,int channelId,String opusId) {
    	// Unlike saveCartoonInfo, a missing row is not inserted; only the flower and egg counts,
    	// the two whole-order flags and add_date of an existing row are written.
    	if(channelId != ChannelCategory.THEME.getId()){	    	    
		    // 缓存
		    OpusInfoDao opusInfoDao = new OpusInfoDao(context);
		    
		    String opusAutoId = findOpusAutoId(opusInfoDao, channelId, opusId);

		    if(opusAutoId != null && !"".equals(opusAutoId)){
			    ContentValues updateMap = new ContentValues();
			    updateMap.put("flower_num", info.flowerNum);
			    updateMap.put("egg_num", info.eggNum);
			    updateMap.put("is_support_whole_order", info.supportWholeOrder);
			    updateMap.put("is_whole_ordered", info.wholeOrdered);
			    // 更新缓存时间
			    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    String nowTime = df.format(new Date());
			    updateMap.put("add_date", nowTime);
			    
			    String whereClause = "channel_id = ? and opus_id = ?";
			    String[] whereArgs = new String[]{String.valueOf(channelId),opusId};
			    opusInfoDao.updateRows(updateMap, whereClause, whereArgs);
		    }
    	}
    	
    	return false;
    }
    
    /***
     * 更新本地缓存中的主题鲜花数、鸡蛋数等信息
     * @param info
     * @param channelId
     * @param opusId
     * @return 始终为 false
     */
    public final boolean saveThemeInfo(ThemeBaseInfo info,int channelId,String opusId) {
    	
    	// Takes a ThemeBaseInfo but keeps the same channel guard as the cartoon methods, so a
    	// channel id equal to THEME's id writes nothing; otherwise only the flower and egg counts
    	// and add_date of an existing row change.
    	if(channelId != ChannelCategory.THEME.getId()){	    	    
		    // 缓存
		    OpusInfoDao opusInfoDao = new OpusInfoDao(context);
		    
		    String opusAutoId = findOpusAutoId(opusInfoDao, channelId, opusId);

		    if(opusAutoId != null && !"".equals(opusAutoId)){
			    ContentValues updateMap = new ContentValues();
			    updateMap.put("flower_num", info.flowerNum);
			    updateMap.put("egg_num", info.eggNum);					    
			    // 更新缓存时间
			    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    String nowTime = df.format(new Date());
			    updateMap.put("add_date", nowTime);
			    
			    String whereClause = "channel_id = ? and opus_id = ?";
			    String[] whereArgs = new String[]{String.valueOf(channelId),opusId};
			    opusInfoDao.updateRows(updateMap, whereClause, whereArgs);
		    }
    	}
    	
    	return false;
    }    
    
    /**
     * 获取随机作品列表
     * @param channelId
     * @param pagesize
     * @return ActionResult<BasePagingBean<OpusEntity>>
     */
	@Override
	public final ActionResult<BasePagingBean<OpusEntity>> getOpusPage(String channelId, int pagesize) {
		// pagesize and channelId are passed straight to getRandomOpusInfoList without any range or
		// blank check.
		try {
		    BasePagingBean<OpusEntity> list = cartoonDao.getRandomOpusInfoList(channelId, pagesize);
		    return ResponseBeanFactory.createResponseBean(list, list);
		} catch(Exception ex) {
	        ex.printStackTrace();
	    }
	        
	    return null;
	}
	
	private static String findOpusAutoId(OpusInfoDao opusInfoDao, int channelId, String opusId) {
		// Returns "" rather than null when queryFirst finds no row, and otherwise the opus auto id
		// of the row it returns; callers treat both null and "" as no row.
		OpusInfoTableDto opusInfoTableDto = (OpusInfoTableDto) opusInfoDao.queryFirst("channel_id = ? and opus_id = ?", 
				new String[] {String.valueOf(channelId), opusId});
		if(opusInfoTableDto != null){
			return opusInfoTableDto.getOpusAutoId();
		}
		
		return "";
	}
	
}
