/*
 * Declares two notice lookups: subscription notices from one parameter string, and system notices
 * by last-update value and a reserve string.
 */
package com.melvenia.android.model.dao;

import com.melvenia.android.model.bean.setting.NoticeInfo;
import com.melvenia.android.model.bean.setting.SubscriptionNoticeInfo;

import java.io.IOException;

/**
 * 通知相关接口
 */
public interface NoticeDao {

    public SubscriptionNoticeInfo getSubscriptionNoticeInfo(String doubleParams)throws IOException;

    public NoticeInfo getSystemNoticeInfo(String lastUpdate, String reserve)throws IOException;

}
