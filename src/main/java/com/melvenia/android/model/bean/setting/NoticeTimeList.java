package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 提醒时段的列表
 */
public class NoticeTimeList extends BaseBean {
	// 提示信息的列表
	@JsonProperty("list")
	public ArrayList<NoticeTimeInfo> list = null;
}
