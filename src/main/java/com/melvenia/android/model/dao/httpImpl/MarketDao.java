/*
 * Reads the paged list of software offered for download and reports a download back to the server.
 * Each does this by setting url, preparing the HTTP helper and headers, and then mapping the JSON
 * reply with Jackson.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.market.MarketSoftList;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

public class MarketDao extends BaseDao {
	/**
	 * 	获取软件列表
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 * @throws IOException
	 */
	public MarketSoftList getMarketSoftList(int pageIndex, int pageSize) throws IOException {
		// pageIndex and pageSize go only into the query address, and the reply is parsed as
		// MarketSoftList.
		url = TibetUrls.querySoftListUrl(pageIndex, pageSize);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMarketSoftList resultValue : " + resultValue;
		MarketSoftList bean = mapper.readValue(resultValue, MarketSoftList.class);
		return bean;
	}
	/**
	 * 	添加下载历史记录
	 * @param softName
	 * @return
	 * @throws IOException
	 */
	public BaseBean addDownloadHistory(String softName) throws IOException {
		url = TibetUrls.softDownloadSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		// The software name is the only form parameter of this POST.
		httpClientUtil.setPostParams(TibetUrls.softNameParams(softName));
		String resultValue =  httpClientUtil.doPost(url);
		String logMessage = "addDownloadHistory resultValue : " + resultValue;
		BaseBean baseBean = mapper.readValue(resultValue, BaseBean.class);
		return baseBean;
	}
	
}
