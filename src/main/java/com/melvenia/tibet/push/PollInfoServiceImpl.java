/*
 * Wraps the fetcher call in an ActionResult. The default constructor binds the HTTP-backed
 * fetcher. getPollInfo turns the fetched PushInfo into a response bean.
 */
package com.melvenia.tibet.push;

import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.setting.PushInfo;
import com.brinevik.framwork.ActionResult;

/**
 * 获取轮询信息实现类
 */
public final class PollInfoServiceImpl implements PollInfoService {
	
	/**
	 * 请求服务对象
	 */
	private PollInfoFetcher fetcher;

	/**
	 * 获取轮询消息实现类
	 */
	public PollInfoServiceImpl() {
		fetcher = new PollInfoFetcherImpl();
	}
	
	/**
	 * 功能描述:获取轮询消息
	 */
	@Override
	public ActionResult<PushInfo> getPollInfo(String lastPushTime,String deviceNo,int promotionId) {
		// Stays null if the fetch or the wrapping throws, so callers must check the returned value
		// for null.
		ActionResult<PushInfo> result = null;
		try {
			PushInfo entity = fetcher.getPollInfo(lastPushTime, deviceNo, promotionId);
			result = ResponseBeanFactory.createResponseBean(entity, entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
