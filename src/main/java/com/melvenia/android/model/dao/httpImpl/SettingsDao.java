/*
 * Reads and updates push-message settings and fetches push topic and connection data. Here
 * initHttpClientUtil and setHeaderMap run before url is assigned, and each query passes url to a
 * only after that. updateMessageSetting hands a parameter string to a, then passes the submit
 * endpoint straight to d and parses d's result.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.setting.MessageSettingList;
import com.melvenia.android.model.bean.setting.PushConnectParam;
import com.melvenia.android.model.bean.setting.PushSubscribe;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.MessageSettingDao;

import java.io.IOException;

public class SettingsDao extends BaseDao implements MessageSettingDao{
	@Override
	public MessageSettingList getMessageSettingList() throws IOException {
		
		initHttpClientUtil();
		setHeaderMap();
		// url is set after setup here, which still works because it is passed to a only on the
		// next line.
		url = TibetUrls.queryPushSettingUrl;
		String resultStr =  httpClientUtil.a(url);

		String logMessage = "getMessageSettingList:" + resultStr;
		return  mapper.readValue(resultStr, MessageSettingList.class);
		
	}

	@Override
	public BaseBean updateMessageSetting(String ids) throws IOException {
		
		initHttpClientUtil();
		setHeaderMap();
		
		httpClientUtil.a(TibetUrls.idStatusParams(ids));

		// The submit endpoint goes straight to d and the url field is not updated, so url keeps
		// the value from the previous call.
		String resultStr =  httpClientUtil.d(TibetUrls.pushSettingSubmitUrl);
        String logMessage = "updateMessageSetting:" + resultStr;

        return mapper.readValue(resultStr, BaseBean.class);
	}

	public PushSubscribe getSubcribeTopic(String topic) throws IOException {

		initHttpClientUtil();
		setHeaderMap();
		// topic goes into the URL unchanged.
		url = TibetUrls.queryTopicListUrl(topic);

        String logUrl = "getSubcribeTopic url:" + url;

		String resultStr =  httpClientUtil.a(url);
		String logMessage = "getSubcribeTopic:" + resultStr;
		return  mapper.readValue(resultStr, PushSubscribe.class);
	}

	@Override
	public PushConnectParam getConnectParam(String systemCode) throws IOException {
		initHttpClientUtil();
		setHeaderMap();
		url = TibetUrls.queryPushConfigUrl(systemCode);
		
		String resultStr =  httpClientUtil.a(url);

		String logMessage = "getConnectParam :" + resultStr;

		// A null or empty body returns null rather than reaching the parser, so callers must check
		// for null.
		if (resultStr == null || "".equals(resultStr)) {
			return null;
		}

		return  mapper.readValue(resultStr, PushConnectParam.class);
	}

}
