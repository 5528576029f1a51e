/*
 * Holds a spending type and its tip text, both strings that default to empty.
 */
package com.melvenia.android.model.bean.purchase;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderTypeItem {
    
    @JsonProperty("spending_tip")
    public String spendingTip = "";
    @JsonProperty("spending_type")
    public String spendingType = "";//计费类型

}
