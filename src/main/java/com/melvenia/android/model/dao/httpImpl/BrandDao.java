/*
 * Reads brand data from the remote API: a paged list of brands, the tag nodes of one brand, and a
 * paged list of works under one brand node. Each method writes its request URL into the inherited
 * url field, prepares the shared HTTP client and its headers, issues a GET, and has Jackson map
 * the reply into a BasePagingBean of the matching item type.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.brand.BrandInfo;
import com.melvenia.android.model.bean.brand.BrandNodeItem;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.api.TibetUrls;

import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;

public class BrandDao extends BaseDao {
	public BasePagingBean<BrandInfo> getBrandList(int pageIndex, int pageSize) throws IOException {
		url = TibetUrls.queryBrandListUrl(pageIndex, pageSize);
		initHttpClientUtil();
		String responseText = "";
		setHeaderMap();

		responseText = httpClientUtil.doGet(url);

		String logMessage = "getBrandList:" + responseText;
		// The anonymous TypeReference subclass keeps the generic element type at runtime, so the
		// items are built as BrandInfo objects rather than plain maps.
		return mapper.readValue(responseText, new TypeReference<BasePagingBean<BrandInfo>>() {
		});
	}

	public BasePagingBean<BrandNodeItem> getBrandNodeList(String brandId) throws IOException {
		url = TibetUrls.queryBrandTagListUrl(brandId);

		initHttpClientUtil();
		String responseText = "";
		setHeaderMap();
		responseText = httpClientUtil.doGet(url);
		String logMessage = "getBrandNodeList:" + responseText;
		return mapper.readValue(responseText, new TypeReference<BasePagingBean<BrandNodeItem>>() {
		});
	}
	
	public BasePagingBean<CartoonItem> getBrandNodeOpusList(String brandId, String nodeId, int pageIndex, int pageSize)
			throws IOException {
		// Both IDs and the paging values are all placed in the URL, which then selects one page of
		// works.
		url = TibetUrls.queryOpusFromBrandUrl(brandId, nodeId, pageIndex, pageSize);

		String logMessage = "getBrandNodeOpusList:" + url;

		initHttpClientUtil();
		String responseText = "";
		setHeaderMap();

		responseText = httpClientUtil.doGet(url);

		return mapper.readValue(responseText, new TypeReference<BasePagingBean<CartoonItem>>() {
		});
	}
}
