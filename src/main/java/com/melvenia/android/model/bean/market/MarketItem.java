/*
 * Describes one app in a market listing; Jackson maps the "soft_"-prefixed keys to fields with
 * different names.
 */
package com.melvenia.android.model.bean.market;

import org.codehaus.jackson.annotate.JsonProperty;

/** 应用
 * 
 */
public class MarketItem{

    @JsonProperty("soft_pic")
    public String iconUrl = "";
    @JsonProperty("soft_name")
    public String productName = "";//产品名称
    @JsonProperty("soft_size")
    public long productSize = 0;//产品大小
    @JsonProperty("soft_des")
    public String productDesc = "";//产品描述
    /**
     * The rating is a double, so fractional star values are kept.
     */
    @JsonProperty("soft_star")
    public double rateStar = 0;//评分
    @JsonProperty("soft_down_url")
    public String downloadUrl = "";//下载地址
}
