/*
 * Carries the same user flags as CartoonBaseInfo, but as raw ints with no helper methods, so the
 * 1-means-true rule is not applied here. productMoney maps product_money through its annotation.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作品的用户相关信息：收藏、订阅与整本订购状态
 */
public class CartoonExternalInfo {
    @JsonProperty("is_favor")
    public int isFavor = 0;
    @JsonProperty("is_subscribe")
    public int isSubscribe = 0;
    @JsonProperty("is_support_whole_order")
    public int supportWholeOrder = 0;
    @JsonProperty("is_whole_ordered")
    public int wholeOrdered = 0;
    @JsonProperty("whole_order_id")
    public String wholeOrderId = "";
    @JsonProperty("product_price_desc")
    public String productPriceDesc = "";
    @JsonProperty("product_money")
    public String productMoney = "";
}
