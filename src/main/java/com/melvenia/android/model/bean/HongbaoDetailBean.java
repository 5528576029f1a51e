/*
 * Response status plus a Jackson-mapped info object carrying the detail.
 */
package com.melvenia.android.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class HongbaoDetailBean extends BaseBean {
    @JsonProperty("info")
    public HongbaoDetailInfo info;
}
