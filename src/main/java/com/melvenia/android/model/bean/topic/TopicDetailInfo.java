/*
 * Maps a topic detail response: paging totals, grouped features and a flat list of items. Both
 * lists stay null if their keys are missing.
 */
package com.melvenia.android.model.bean.topic;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 专题详细信息
 */
public class TopicDetailInfo extends BaseBean {

    @JsonProperty("sum_page")
    public int sumPage = 0;
 
    @JsonProperty("sum_line")
    public int sumLine = 0;
	
	@JsonProperty("feature_list")
	public ArrayList<TopicItemGroup> groupList;
	
	@JsonProperty("list")
	public ArrayList<CartoonItem> cartoonItemList;
}
