/*
 * A Jackson-mapped search hot word holding its display text, channel id and rank, which defaults
 * to -1.
 */
package com.melvenia.android.model.bean.search;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 热词的对象
 */
public class HotKey {

	// 热词的值，用来展示和显示
	@JsonProperty("key")
	public String key = "";

	// 热词频道
	@JsonProperty("tibet_chann_id")
	public String tibetChannelId = "";

	@JsonProperty("rank_id")
	public int rankId = -1;
}
