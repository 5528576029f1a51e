/*
 * Holds one feature group of a topic together with its own paging state, so each group can page
 * through its items on its own.
 */
package com.melvenia.android.model.bean.topic;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 专题一组
 */
public class TopicItemGroup extends BaseBean {

	@JsonProperty("feature_id")
	public String featureId = "";
 
	@JsonProperty("feature_name")
	public String featureName = "";
 
	@JsonProperty("feature_desc")
	public String featureDesc = "";
 
	@JsonProperty("sum_page")
	public int itemSumPage = 0;
 
	@JsonProperty("sum_line")
	public int itemSumLine = 0;
 
	@JsonProperty("cur_page")
	public int currentPage = 1;

	@JsonProperty("list")
	public ArrayList<CartoonItem> cartoonItemList;
	
	/**
	 * Not bound to JSON; it starts true until a load of this group's items reports otherwise.
	 */
	public boolean isItemLoadSuccess = true;
}
