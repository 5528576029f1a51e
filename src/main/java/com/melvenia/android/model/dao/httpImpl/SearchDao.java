/*
 * Runs paged content searches and fetches hot search keywords. Each method sets the inherited url
 * field, calls initHttpClientUtil and setHeaderMap, passes url to httpClientUtil.a and parses the
 * returned string with the mapper.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.search.HotKeyList;
import com.melvenia.android.model.bean.search.SearchResult;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.SearchDao2;

import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;

/**
 * 搜索DAO
 * 
 */
public class SearchDao extends BaseDao implements SearchDao2 {

	/**
	 * 分页搜索
	 * 
	 * @param keyWord
	 * @param searchType
	 * @param pageNum
	 * @param pageIndex
	 * @return
	 */
	@Override
	public BasePagingBean<SearchResult> search(String keyWord, String searchType,
			int pageNum, int pageIndex) throws IOException {

		// keyWord is passed to the URL builder unchanged by this method, along with the type and
		// paging values.
		url = TibetUrls.tibetContentSearchUrl(keyWord, searchType, pageNum, pageIndex);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

		String logMessage = "search:" + resultStr;

		// 结果为Json字串
		return mapper.readValue(resultStr,
				new TypeReference<BasePagingBean<SearchResult>>() {
				});

	}

	/**
	 * 返回热词
	 * 
	 * @return
	 */
	@Override
	public HotKeyList getHotKey() throws IOException {

		// Hot keywords use a fixed endpoint field, so no arguments are needed.
		url = TibetUrls.tibetSearchHotKeyUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultstr = httpClientUtil.a(url);

		String logMessage = "getHotKey:" + resultstr;

		return mapper.readValue(resultstr, HotKeyList.class);
	}

}
