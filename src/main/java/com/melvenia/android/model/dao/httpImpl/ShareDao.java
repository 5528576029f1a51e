/*
 * Submits a share record. The share fields are built into a parameter string handed to
 * httpClientUtil.a, then the fixed submit endpoint in url goes to d and d's result is parsed as a
 * BaseBean.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.dao.BaseDao;

import java.io.IOException;

/**
 * 分享DAO
 * 
 */
public class ShareDao extends BaseDao {

	/**
	 * 分享提交接口
	 * 
	 * @param requestId
	 * @param shareId
	 *            分享编号
	 * @param shareType
	 *            分享类型
	 * @param thirdUserId
	 *            第三方用户
	 * @return
	 */
	public BaseBean shareSubmit(final int requestId, final String shareId,
			final int shareType, final int thirdUserId) throws IOException {

		url = TibetUrls.shareSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		// requestId, shareId, shareType and thirdUserId all go into the submitted parameters.
		httpClientUtil.a(TibetUrls.shareParams(requestId, shareId, shareType,
				thirdUserId));

		String resultStr = httpClientUtil.d(url);

		return mapper.readValue(resultStr, BaseBean.class);
	}

}
