/*
 * A response bean listing NoticeInfoItem entries under the JSON "list" key; the list stays null if
 * that key is absent.
 */
package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SubscriptionNoticeInfo extends BaseBean {
	// 提示信息的列表
	@JsonProperty("list")
	public ArrayList<NoticeInfoItem> list = null;

}
