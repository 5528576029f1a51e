package com.melvenia.tibet.push;

import com.melvenia.android.model.bean.setting.PushInfo;
import com.brinevik.framwork.ActionResult;

/**
 * 轮询服务接口
 */
public interface PollInfoService {

	/**
	 * 功能描述:获取轮询详细信息等
	 */
	public ActionResult<PushInfo> getPollInfo(String lastPushTime,String deviceNo,int promotionId);
}
