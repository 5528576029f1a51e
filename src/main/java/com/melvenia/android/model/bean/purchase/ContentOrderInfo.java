/*
 * getIsOrder returns true only for exactly 1; 0, a missing key or any other value gives false.
 */
package com.melvenia.android.model.bean.purchase;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 内容是否已开通
 */
public class ContentOrderInfo {
    /** 1为已开通 */
    @JsonProperty("is_order")
    private int isOrder = 0;

    public boolean getIsOrder() {
        return isOrder == 1;
    }
}
