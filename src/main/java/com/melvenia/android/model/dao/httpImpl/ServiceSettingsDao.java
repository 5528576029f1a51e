/*
 * Queries notification data: the list of notice times, system notices and subscription notices.
 * Each method sets the inherited url field, runs initHttpClientUtil and setHeaderMap, passes url
 * to httpClientUtil.a and parses the returned string into its bean, with no null or empty check
 * before parsing.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.setting.NoticeInfo;
import com.melvenia.android.model.bean.setting.NoticeTimeList;
import com.melvenia.android.model.bean.setting.SubscriptionNoticeInfo;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.NoticeDao;

import java.io.IOException;

public class ServiceSettingsDao extends BaseDao  implements NoticeDao{

	/**
	 * 通知时间列表查询
	 * @return
	 */
	public NoticeTimeList getNoticeTimeList() throws IOException {
		// The notice-time list uses a fixed endpoint field and needs no arguments.
		url = TibetUrls.queryNotifyTimeUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

        String logMessage = "getNoticeTimeList:" + resultStr;

		return mapper.readValue(resultStr,NoticeTimeList.class);
	}

	/**
	 * 系统通知查询
	 * @param timestamp
	 * @param status
	 * @return
	 */
	@Override
	public NoticeInfo getSystemNoticeInfo(String timestamp,String status) throws IOException {
		// timestamp and status are both Strings and go into the URL as given.
		url = TibetUrls.querySystemNotifyUrl(timestamp,status);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

		String logMessage = "getSystemNoticeInfo:" +resultStr;

		return mapper.readValue(resultStr,NoticeInfo.class);
	}

	/**
	 * 订阅通知查询
	 * @param status
	 * @return
	 */
	@Override
	public SubscriptionNoticeInfo getSubscriptionNoticeInfo(String status)throws IOException {
		// Only status is passed to this URL builder, unlike the system query, which also takes a
		// timestamp.
		url = TibetUrls.querySubscribeNotifyListUrl(status);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);
		
		String logMessage = "getSubscriptionNoticeInfo:" +resultStr;
		
		return mapper.readValue(resultStr,SubscriptionNoticeInfo.class);
	}
}
