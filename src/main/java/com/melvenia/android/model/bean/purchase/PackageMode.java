/*
 * Response carrying the monthly-package status as an int read from the "status" key.
 */
package com.melvenia.android.model.bean.purchase;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

public class PackageMode extends BaseBean {
    @JsonProperty("status")
    public int packMode = 0;//0非包月1包月
}
