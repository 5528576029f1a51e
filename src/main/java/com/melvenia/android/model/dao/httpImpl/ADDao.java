/*
 * Fetches the home advertisement data with an HTTP GET and maps the JSON reply into a HomeADDto,
 * using the HTTP client, header setup and JSON mapper inherited from BaseDao.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.ad.HomeADDto;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.HomeAdDao;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

public class ADDao extends BaseDao implements HomeAdDao {
	private String homeAdUrl = "";

	/**
	 * 端内广告资讯。
	 * 
	 * @return HomeADDto
	 * @throws IOException
	 */
	@Override
	public HomeADDto getHomeAD() throws IOException {
		homeAdUrl = TibetUrls.queryPictureShowTimeUrl;
		initHttpClientUtil();
		setHeaderMap();
		String jsonResponse = httpClientUtil.doGet(homeAdUrl);

		String logMessage = "getHomeAD:" + jsonResponse;
		// A reply that cannot be parsed surfaces to the caller as an IOException.
		return mapper.readValue(jsonResponse, HomeADDto.class);
	}
}
