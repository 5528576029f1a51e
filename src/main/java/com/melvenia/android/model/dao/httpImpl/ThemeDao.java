/*
 * Loads topic details and submits egg and flower reactions for a work inside a topic. getBaseInfo
 * builds a URL from requestId, opusId and subId, passes it to httpClientUtil.a and parses a
 * ThemeDetailInfo. The two reactions hand a parameter string to a, then pass the fixed endpoint in
 * url to d and parse a BaseBean. Every method runs initHttpClientUtil and setHeaderMap after
 * setting url.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.ThemeDao2;

import java.io.IOException;

/**
 * 专题DAO
 *
 */
public class ThemeDao extends BaseDao implements ThemeDao2{


	/**
	 * <P>
	 * 方法描述:获取专题基本信息
	 * 
	 * @param requestId
	 * @param opusId
	 * @param subId
	 * @return
	 * @throws IOException
	 */
	@Override
	public ThemeDetailInfo getBaseInfo(final int requestId, final String opusId, final String subId) throws IOException {

		// requestId goes into the URL together with opusId and subId.
		url = TibetUrls.tibetQueryThemeDetailUrl(requestId, opusId, subId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getBaseInfo:" + resultValue;

		return mapper.readValue(resultValue, ThemeDetailInfo.class);
	}

	//专题
	/**
	 * 鸡蛋EGG
	 * 
	 * @param requestId
	 * @param subId
	 * @param opusId
	 * @return
	 * @throws IOException
	 */
	@Override
	public BaseBean addEgg(final int requestId, final String subId,
			final String opusId) throws IOException {

		// This topic egg uses its own endpoint and builder, separate from QbookDao's egg.
		url = TibetUrls.tibetEggSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		// Parameters reach the builder as requestId, subId, opusId, the same order as the method's
		// arguments.
		httpClientUtil.a(TibetUrls.channOpusTibetEggParams(requestId, subId,
				opusId));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "addEgg:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);

	}

	/**
	 * 鲜花
	 * 
	 * @param requestId
	 * @param subId
	 * @param opusId
	 * @return
	 * @throws IOException
	 */
	@Override
	public BaseBean addFlower(final int requestId, final String subId,
			final String opusId) throws IOException {

		url = TibetUrls.tibetFlowerSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		// Mirrors addEgg with the flower builder and the same argument order.
		httpClientUtil.a(TibetUrls.channOpusTibetFlowerParams(requestId, subId,
				opusId));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "addFlower:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);

	}

}
