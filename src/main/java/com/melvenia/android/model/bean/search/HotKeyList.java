package com.melvenia.android.model.bean.search;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 搜索热词列表
 */
public class HotKeyList extends BaseBean {

	// 全部频道的热词
	@JsonProperty("all")
	public ArrayList<HotKey> all;
	
	// 线路的频道的热词
	@JsonProperty("TIBET_XL")
	public ArrayList<HotKey> path;
	
	// 场景的频道的热词
	@JsonProperty("TIBET_FG")
	public ArrayList<HotKey> scene;

	// 音乐的频道的热词
	@JsonProperty("TIBET_YY")
	public ArrayList<HotKey> music;
	
	// 寺庙的频道的热词
	@JsonProperty("TIBET_SM")
	public ArrayList<HotKey> temple;
	
	// 直播的频道热词
	@JsonProperty("TIBET_SJ")
	public ArrayList<HotKey> live;
	
	// 专题的频道热词
	@JsonProperty("TIBET_ZT")
	public ArrayList<HotKey> theme;

	// 唐卡的频道热词
	@JsonProperty("TIBET_TK")
	public ArrayList<HotKey> thangka;
	
	// 民俗的频道热词
	@JsonProperty("TIBET_MS")
	public ArrayList<HotKey> folk;
}
