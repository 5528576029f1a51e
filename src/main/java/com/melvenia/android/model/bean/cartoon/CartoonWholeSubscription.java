/*
 * BaseBean plus the whole-order flag as a raw int with no boolean helper, and the price
 * description, which stays "" when absent.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 整本订购状态与价格描述
 */
public class CartoonWholeSubscription extends BaseBean {
    @JsonProperty("is_whole_ordered")
    public int wholeOrdered = 0;
    @JsonProperty("product_price_desc")
    public String productPriceDesc = "";
}
