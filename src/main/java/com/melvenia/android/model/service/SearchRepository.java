/*
 * Runs keyword searches and hot-keyword lookups against a search data source and wraps each result
 * in an ActionResult. Any exception, including one from non-numeric page text, returns null.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.search.HotKeyList;
import com.melvenia.android.model.bean.search.SearchResult;
import com.melvenia.android.model.contract.SearchService;
import com.melvenia.android.model.dao.SearchDao2;
import com.melvenia.android.model.dao.httpImpl.SearchDao;
import com.brinevik.framwork.ActionResult;

/**
 * 搜索相关业务数据实现。
 */
public final class SearchRepository implements SearchService{
	private SearchDao2 searchDataSource = null;
    private int channelId = -1;        //频道id
    private int pageIndex = -1;        //页索引
    private int pageSize = -1;        //页大小

	public SearchRepository() {
		super();
        this.searchDataSource = new SearchDao();
	}	
	
	/**
     * 获取搜索结果列表信息。
     * 
     * @param channelIdText 频道id
     * @param keyword 搜索关键字
     * @param pageIndexText 页索引
     * @param pageSizeText 页数据大小
     */
	@Override
	public ActionResult<BasePagingBean<SearchResult>> searchOpus(String channelIdText,String keyword, String pageIndexText, String pageSizeText) {
        ActionResult<BasePagingBean<SearchResult>> response = null;
        BasePagingBean<SearchResult> result = null;
        try {
            // Blank page text becomes -1 while the channel id is passed on as text without
            // parsing; for example, an empty page size sends -1 to the data source, and a page
            // index of "2" sends 2.
            this.pageIndex = (pageIndexText != null && !"".equals(pageIndexText))? Integer.parseInt(pageIndexText) : -1;
            this.pageSize = (pageSizeText != null && !"".equals(pageSizeText))? Integer.parseInt(pageSizeText) : -1;
            result = this.searchDataSource.search(channelIdText, keyword, this.pageIndex, this.pageSize);
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            response = null;
        }

        return response;
	}

	@Override
	public ActionResult<HotKeyList> getHotKeys() {
        ActionResult<HotKeyList> response = null;
        HotKeyList result = null;
        try {
        	// Nothing is parsed here, so only a data-source failure leads to the null response.
        	result = this.searchDataSource.getHotKey();
            response = ResponseBeanFactory.createResponseBean(result, result);
        }
        catch(Exception exception) {
            exception.printStackTrace();
            response = null;
        }

        return response;	}
}
