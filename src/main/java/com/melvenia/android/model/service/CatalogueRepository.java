/*
 * Builds a book's chapter catalogue by combining a server catalogue with local order, download and
 * reading-history records, and keeps a local chapter directory in step with it. loadCatalogue
 * fetches a page, or reuses one cached in memory under the same key, and marks each item's order,
 * download and recent-view state. getNovelChapterList turns that page into ChapterInfo rows,
 * merges them with a list the caller already holds, and saves the directory once per book per
 * process. The parsed channel and page fields are instance state that each call overwrites.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.android.model.bean.table.HistoryOpusInfoTableDto;
import com.melvenia.android.model.bean.table.OrderAndDownloadedTableDto;
import com.melvenia.android.model.cache.MemoryCache;
import com.melvenia.android.model.cache.command.OrderDao;
import com.melvenia.android.model.cache.command.QbookDirDao;
import com.melvenia.android.model.contract.HistoryDao;
import com.melvenia.android.model.contract.NovelService;
import com.melvenia.android.model.contract.ParamChecker;
import com.melvenia.android.model.dao.CatalogueDao;
import com.melvenia.android.model.dao.httpImpl.QbookDao;
import com.melvenia.api.util.KeyJoiner;
import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.brinevik.framwork.ActionResult;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 目录相关业务数据实现。
 */
public final class CatalogueRepository implements NovelService{

	private CatalogueDao catalogueDataSource = null;
	/**
	 * These fields hold the parsed values of the last call's text arguments, or -1 when the text
	 * was null or empty; every method that parses them overwrites them.
	 */
	private int channelId = -1;        //频道id
	private int pageIndex = -1;        //页索引
	private int pageSize = -1;        //页大小
	/**
	 * Holds the book ids whose directory getNovelChapterList has saved in this process; a book
	 * listed here is not saved again, even if a later fetch returns a different chapter list.
	 */
	public static ArrayList<String> syncedOpusIds=new ArrayList<String>();
	public CatalogueRepository() {
		super();
        catalogueDataSource = new QbookDao();
	}		

	/**
     * 获取电子书目录列表信息。
     * 
     * @param opusId 电子书编号
     */
	private ActionResult<CartoonCatalogue> loadCatalogue(String channelIdText, String opusId, String pageIndexText, String pageSizeText, String catalogueType, String asc) {

        ActionResult<CartoonCatalogue> response = null;
        CartoonCatalogue result = null;
        try {
            // Blank text becomes -1 rather than throwing; non-numeric text throws
            // NumberFormatException, which the catch below turns into a null response.
            this.channelId = (channelIdText != null && !"".equals(channelIdText))? Integer.parseInt(channelIdText) : -1;
            this.pageIndex = (pageIndexText != null && !"".equals(pageIndexText))? Integer.parseInt(pageIndexText) : -1;
            this.pageSize = (pageSizeText != null && !"".equals(pageSizeText))? Integer.parseInt(pageSizeText) : -1;
            // Rejected keys return null without a fetch, and getNovelChapterList treats that the
            // same as a failed fetch.
            if(!ParamChecker.isValidKeyRange(channelId, opusId, pageIndex, pageSize)) {
            	return null;
            }
			
            // When logged in, the session secret prefixes the key so one user's catalogue is not
            // served to another; page index, size, type and sort order are part of the key too.
            String cacheKey = (!NetworkState.isLoggedIn() ? "" : OrderSession.getSessionSecret() + "_") + "getCatalogueList" + "_" + channelIdText + "_" + opusId
                    + "_" + pageIndexText + "_" + pageSizeText + "_" + catalogueType + "_" + asc;

            MemoryCache<CartoonCatalogue> mc = new MemoryCache<CartoonCatalogue>();
            // A cached page skips the server call, but the order and history marks below are
            // applied on every call, cached or not, so they come from the current local tables.
            result = mc.contains(cacheKey)? (CartoonCatalogue) mc.get(cacheKey) : null;            
            if(result == null) {
                // catalogueType must be numeric here; a null or empty type throws and yields a
                // null response.
                result = this.catalogueDataSource.getCatalogueList(this.channelId, 
                		opusId, 
                		this.pageIndex, 
                		pageSize, 
                		Integer.parseInt(catalogueType), 
                		asc);
                
                // Only non-null results are cached, so a failed fetch is tried again on the next
                // call.
                if(result != null) {
                    mc = new MemoryCache<CartoonCatalogue>();
                    mc.put(cacheKey, result);
                }
            }
            if(result != null) {
            	ArrayList<CartoonCatalogueItem> list = result.list;
            	if(list != null && list.size() > 0){
            		OrderDao orderAndDownloadDao = new OrderDao(CmdmApplication.getInstance());
            		// Order and download rows for the whole book are keyed by KeyJoiner.joinKey of
            		// the channel text, book id and chapter id; each item looks itself up with the
            		// same join.
            		HashMap<String, OrderAndDownloadedTableDto> map = orderAndDownloadDao.getOrderAndDownloads(this.channelId, opusId);
            		
            		HistoryModel historyDao = new HistoryModel(CmdmApplication.getInstance());
            		// The book's single history record means at most one chapter can be marked as
            		// recently viewed.
            		HistoryOpusInfoTableDto dto = historyDao.getHistoryRecord(this.channelId, opusId);
            		
            		for(int i = 0; i<list.size(); i++){
            			CartoonCatalogueItem cartoonCatalogueItem = list.get(i);
            			String key = KeyJoiner.joinKey(channelIdText, opusId, cartoonCatalogueItem.contentId);
            			// An item with a row is downloadable only if that row shows no download,
            			// and a downloaded row leaves isCanDownload as the item already had it; an
            			// item with no row drops any previous row and is downloadable.
            			if(map.containsKey(key)){
            				cartoonCatalogueItem.orderAndDownloaded = map.get(key);
            				if(!cartoonCatalogueItem.orderAndDownloaded.isDownload()) {
            					cartoonCatalogueItem.isCanDownload = true;
                            }
            			}
            			else{
            				cartoonCatalogueItem.orderAndDownloaded = null;
            				cartoonCatalogueItem.isCanDownload = true;					
            			}
            			
            			// A viewMode of -1 in the history record marks no chapter; otherwise the
            			// chapter with the matching id gets the flag and its saved reading
            			// position current.
            			if(dto == null || dto.viewMode == -1 || !cartoonCatalogueItem.contentId.equals(dto.contentId)){
            				cartoonCatalogueItem.isRecentlyView = false;
            			}
            			else{
            				cartoonCatalogueItem.isRecentlyView = true;
            				cartoonCatalogueItem.current = dto.current;
            			}
            		}
            	}
            }
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            // Any exception, whether from parsing, the data source or the local tables, turns into
            // a null response.
            exception.printStackTrace();
            response = null;
        }

        return response;
    }		

    /**
     * 获取电子书的目录列表。
     *
     * @param opusId 电子书编号。
     */
	@Override
	public ArrayList<ChapterInfo> getNovelChapterList(String channelIdText, String opusId, String pageIndexText, String pageSizeText, String catalogueType, ArrayList<ChapterInfo> chapterList,String chapterAsc) {
		// 服务器返回的章节比本地少时，保存前先清除本地目录
		Boolean needUpdateChapterList=false;
		// The list starts as the caller's list, so a failed or rejected load returns it unchanged.
		ArrayList<ChapterInfo> list = chapterList;
		ActionResult<CartoonCatalogue> result = this.loadCatalogue(channelIdText, opusId, pageIndexText, pageSizeText, catalogueType,chapterAsc);
		CartoonCatalogue cartoonList=null;
		// Only a response with code 0 is used; any other code leaves the caller's list as it is.
		if(result != null &&result.code == 0) {
			cartoonList=result.data;
			ArrayList<CartoonCatalogueItem> newList=cartoonList.list;
			if(chapterList==null){
				list=new ArrayList<ChapterInfo>();
				for (CartoonCatalogueItem item : newList) {
					ChapterInfo info=new ChapterInfo();
					info.setContentId(item.contentId);
					info.setContentName(item.contentName);
					info.setNextContentId(item.nextContentId);
					info.setPreviousContentId(item.preContentId);
					// wordCount carries access state, not length: 1 for a free chapter, 2 for a
					// chapter whose order row reports isOrder, and 0 otherwise. The same mapping
					// is repeated in both branches below.
					if(item.isFree()){
						info.setWordCount(1);
					}else if(item.orderAndDownloaded!=null&&item.orderAndDownloaded.isOrder()){
						info.setWordCount(2);
					}else{
						info.setWordCount(0);
					}
					info.setContentPath(item.status);
					// Without an order or download row, the downloaded flag keeps ChapterInfo's
					// default.
					if(item.orderAndDownloaded!=null)
						info.setDownloaded(item.orderAndDownloaded.isDownload());
					list.add(info);
				}
			}
			else{
				// Equal sizes are treated as the same chapter set, and entries are updated in
				// place by index. A position whose content id differs from the server's is left
				// untouched, including its name and links.
				if(chapterList.size()==newList.size()){
					for(int i=0;i<newList.size();i++){
						CartoonCatalogueItem item=newList.get(i);
						ChapterInfo info=chapterList.get(i);
						if(info.getContentId().equals(item.contentId)){
							if(item.isFree()){
								info.setWordCount(1);
							}else if(item.orderAndDownloaded!=null&&item.orderAndDownloaded.isOrder()){
								info.setWordCount(2);
							}else{
								info.setWordCount(0);
							}
							if(item.orderAndDownloaded!=null)
								info.setDownloaded(item.orderAndDownloaded.isDownload());
							info.setContentPath(item.status);
						}
					}
					list=chapterList;
				}else{
					// A different size rebuilds the list from the server. For example, 10 local
					// chapters and 8 from the server set this flag, so the book's saved directory
					// is cleared before the 8 are written; 12 from the server leave it false, and
					// the 12 are saved without clearing first.
					needUpdateChapterList=newList.size()<chapterList.size();
					list=new ArrayList<ChapterInfo>();
					for(int i=0;i<newList.size();i++){
						CartoonCatalogueItem item=newList.get(i);
						ChapterInfo info=new ChapterInfo();
						info.setContentId(item.contentId);
						info.setContentName(item.contentName);
						info.setNextContentId(item.nextContentId);
						info.setPreviousContentId(item.preContentId);
						if(item.isFree()){
							info.setWordCount(1);
						}else if(item.orderAndDownloaded!=null&&item.orderAndDownloaded.isOrder()){
							info.setWordCount(2);
						}else{
							info.setWordCount(0);
						}
						info.setContentPath(item.status);
						if(item.orderAndDownloaded!=null)
							info.setDownloaded(item.orderAndDownloaded.isDownload());
						list.add(info);
					}
				}
			}
			
			// The id is added before saving, so directory writes happen at most once per book per
			// process; a later call for a book already synced neither deletes nor saves, whatever
			// needUpdateChapterList is.
			if (list!=null&&syncedOpusIds.contains(opusId) == false) {
				syncedOpusIds.add(opusId);
				QbookDirDao dao=new QbookDirDao(CmdmApplication.getInstance(), opusId);
				if(needUpdateChapterList)
					dao.deleteByOpusId(opusId);
				dao.saveDirList(list);
			}
		}
		
		return list;
	}
	
	@Override
	public ArrayList<ChapterInfo> getNovelChapters(String channelIdText, String opusId) {
		
		// Reads the directory saved by getNovelChapterList; no server call is made here.
		QbookDirDao dao=new QbookDirDao(CmdmApplication.getInstance(), opusId);
		ArrayList<ChapterInfo> list = dao.queryByOpusId(opusId);
		OrderDao orderAndDownloadDao = new OrderDao(CmdmApplication.getInstance());
		this.channelId = (channelIdText != null && !"".equals(channelIdText))? Integer.parseInt(channelIdText) : -1;
		HashMap<String, OrderAndDownloadedTableDto> map = orderAndDownloadDao.getOrderAndDownloads(channelId, opusId);
		for(ChapterInfo chapterInfo:list){
			// A chapter is marked as downloaded only when its row records a download, matching
			// the isDownload check in loadCatalogue.
			if(map.containsKey(KeyJoiner.joinKey(channelIdText, opusId, chapterInfo.getContentId()))){
				chapterInfo.setDownloaded(map.get(KeyJoiner.joinKey(channelIdText, opusId, chapterInfo.getContentId())).isDownload());
			}else{
				chapterInfo.setDownloaded(false);
			}
		}
		return list;
	}
	
	/**
     * 添加电子书签。
     * 
     * @param opusId 电子书编号。
     * @param mark 书签内容。
     */
    @Override
    public ActionResult<BaseBean> updateCatalogueInfo(String channelIdText, String opusId, String contentId, String mark, String note) {

        ActionResult<BaseBean> response = null;
        BaseBean result = null;
        try {
            this.channelId = (channelIdText != null && !"".equals(channelIdText))? Integer.parseInt(channelIdText) : -1;

            // Invalid keys or an empty mark return null without a server call; only an exception
            // produces the code-1 busy message below.
            boolean parsed=ParamChecker.isValidKeyText(channelId, opusId, contentId);
            if(parsed && mark != null && !"".equals(mark)) {                    
                result = this.catalogueDataSource.addMark(this.channelId, opusId, contentId, mark, note);
                response = ResponseBeanFactory.createResponseBean(result);
            }
        }
        catch(Exception exception) {
            exception.printStackTrace();
            
            response = new ActionResult<BaseBean>(1,"网络忙，请稍后重试",null);
        }

        return response;
    }
    
    /**
	 * 点击章节购买或阅读，插入阅读历史
	 */
	@Override
	public boolean checkPurchase(int channelId,String opusId,String contentId,String contentName,String current,int viewMode,int lastIndex,String lastContentName,String url) {
		HistoryDao dao = new HistoryModel(CmdmApplication.getInstance());
		
		// A viewMode of 1 is recorded as an ordered read in the history entry.
		boolean order = (viewMode ==1);
		// A history entry is written first and then a full history record; the method's result
		// reflects only the second write.
		dao.saveHistoryEntry(opusId, contentId, String.valueOf(current), "0", order, 1);
		
		HistoryOpusInfoTableDto dto = new HistoryOpusInfoTableDto();
		dto.channelId = channelId;
		dto.opusId = opusId;
		dto.contentId = contentId;
		dto.current = current;
		dto.viewMode = viewMode;
		dto.pluginType = 7;
		dto.contentName = contentName;
		dto.lastIndex = lastIndex;
		dto.lastContentName = lastContentName;
		dto.url = url;
		
		return dao.insertHistory(dto);
	}
    
    @Override
    public ActionResult<CartoonCatalogueItem> saveCatalogueItem(String channelIdText, String opusId, ArrayList<CartoonCatalogueItem> list) {
        // The response starts as code 1 with no data, which is what callers get for a null or
        // empty list or when an exception is thrown.
        ActionResult<CartoonCatalogueItem> response = new ActionResult<CartoonCatalogueItem>(1, null);
        try {
        if(list != null && list.size() > 0) {
            this.channelId = (channelIdText != null && !"".equals(channelIdText))? Integer.parseInt(channelIdText) : -1;
                           	
    		OrderDao orderAndDownloadDao = new OrderDao(CmdmApplication.getInstance());
    		HashMap<String, OrderAndDownloadedTableDto> map = orderAndDownloadDao.getOrderAndDownloads(this.channelId, opusId);
    		
    		HistoryModel historyDao = new HistoryModel(CmdmApplication.getInstance());
    		HistoryOpusInfoTableDto dto = historyDao.getHistoryRecord(this.channelId, opusId);
    		
    		for(int i = 0; i<list.size(); i++){
    			CartoonCatalogueItem cartoonCatalogueItem = list.get(i);
    			String key = KeyJoiner.joinKey(channelIdText, opusId, cartoonCatalogueItem.contentId);
    			// Unlike loadCatalogue, this method leaves isCanDownload alone; only the order and
    			// download row and the recent-view marks are refreshed on the caller's items.
    			if(map.containsKey(key)){
    				cartoonCatalogueItem.orderAndDownloaded = map.get(key);
    			}
    			else{
    				cartoonCatalogueItem.orderAndDownloaded = null;
    			}
    			
    			if(dto == null || dto.viewMode == -1 || !cartoonCatalogueItem.contentId.equals(dto.contentId)){
    				cartoonCatalogueItem.isRecentlyView = false;
    			}
    			else{
    				cartoonCatalogueItem.isRecentlyView = true;
    				cartoonCatalogueItem.current = dto.current;
    			}
    		}
    		
    		((ActionResult) response).data = list;
    		// The raw cast above lets the whole list be stored in a data field typed for one item;
    		// code 0 is set only after every item has been marked.
    		response.code = 0;
        }
        }
        catch(Exception exception) {
            exception.printStackTrace();
        }
        

        return response;
    }

}
