/*
 * A BaseBean wrapper for the "info" object; info is null when absent.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

public class CartoonExternalBean extends BaseBean {
    @JsonProperty("info")
    public CartoonExternalInfo info;
}
