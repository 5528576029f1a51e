/*
 * Fetches client update information from a fixed endpoint: it sets the inherited url field, runs
 * initHttpClientUtil and setHeaderMap, then parses the string from httpClientUtil.a into
 * CheckApkUpdateInfo.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.login.CheckApkUpdateInfo;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.UpdateDao2;

import java.io.IOException;

/**
 * 客户端更新DAO
 * 
 */
public class UpdateDao extends BaseDao implements UpdateDao2{

	@Override
	public CheckApkUpdateInfo getUpdateInfo() throws IOException {
		this.url = TibetUrls.queryClientUrl;
		
		initHttpClientUtil();
		setHeaderMap();
		String result = this.httpClientUtil.a(url);
		// The result is parsed with no null or empty check before parsing.
		return mapper.readValue(result, CheckApkUpdateInfo.class);
	}

}
