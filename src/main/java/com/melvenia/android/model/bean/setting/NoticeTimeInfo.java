package com.melvenia.android.model.bean.setting;

/**
 * 提醒时段
 */
public class NoticeTimeInfo {
}
