/*
 * Contract for fetching subscription and general notices as ActionResults, storing the last notice
 * time as a Date, and checking whether notices are enabled.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.setting.NoticeInfo;
import com.melvenia.android.model.bean.setting.SubscriptionNoticeInfo;
import com.brinevik.framwork.ActionResult;

import java.util.Date;

public interface NoticeService {
	 ActionResult<SubscriptionNoticeInfo> getSubscriptionNotice(String macId);
	
	ActionResult<NoticeInfo> getNotice(String remark, String messageType);
	
	void setLastNoticeTime(Date value);
	
	boolean isNoticeEnabled();

	
}
