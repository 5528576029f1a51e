/*
 * A response bean holding one NoticeInfoItem taken from the JSON "info" object; the field stays
 * null when that key is absent.
 */
package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 通知的内容对象
 */
public class NoticeInfo extends BaseBean {
	@JsonProperty("info")
	public NoticeInfoItem info;

	public NoticeInfo() {

	}
}
