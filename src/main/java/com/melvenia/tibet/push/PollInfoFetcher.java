/*
 * Declares the blocking call that fetches poll information as a PushInfo, where I/O failures
 * surface as IOException.
 */
package com.melvenia.tibet.push;

import com.melvenia.android.model.bean.setting.PushInfo;

import java.io.IOException;

public interface PollInfoFetcher {

	/**
	 * 功能描述:获取轮询信息
	 */
	public PushInfo getPollInfo(String lastPushTime,String deviceNo,int promotionId) throws IOException;
}
