package com.melvenia.android.model.bean.search;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 查询的结果对象
 */
public class SearchResult {
	// 作品的链接
	public String opus_url = "";
	// 作品的名称
	public String opus_name = "";
	// 作品id
	public String opus_id;
	// 频道id
	public int chann_id;
	// 作品的描述
	public String opus_des = "";
	// 集数
	public int sum_count = 0;
	// 作品的星级
	public int opus_star = 0;
	// 状态（已完结，连载中）
	public String status_value = "";
	// 结果对应的频道id
	@JsonProperty("tibet_chann_id")
	public String tibetChannelid = "";
	// 标签
	public String tag_value = "";

	// 关注的次数
	@JsonProperty("opus_attention")
	public int attention = 0;
}
