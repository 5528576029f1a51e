/*
 * Response wrapper carrying an OrderTypeItem, with the spending type and tip, under "info".
 */
package com.melvenia.android.model.bean.purchase;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderType extends BaseBean {
    
    @JsonProperty("info")
    public OrderTypeItem orderTypeItem;

}
