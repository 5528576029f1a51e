/*
 * Fetches poll information over HTTP. It builds the query URL from the three arguments, prepares
 * the shared client and its headers, sends the request, and maps the JSON reply onto PushInfo.
 */
package com.melvenia.tibet.push;

import com.melvenia.android.model.bean.setting.PushInfo;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

/**
 * 获取轮询详细信息等
 */
public final class PollInfoFetcherImpl extends BaseDao implements PollInfoFetcher {

	@Override
	public PushInfo getPollInfo(String lastPushTime, String deviceNo,
			int promotionId) throws IOException {
		url = TibetUrls.tibetQueryPushMsgListUrl(lastPushTime, deviceNo, promotionId);
		// The client is initialised before the headers are set and before the request is sent.
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.request(url);
		// 调试信息，未输出
		String urlMessage = " getPollInfo url :" + url;
		String resultMessage = " getPollInfo resultValue :" + resultValue;
		return mapper.readValue(resultValue, PushInfo.class);
	}
}
