/*
 * Every field starts at 0 or "", so a key missing from the response leaves these values rather
 * than null.
 */
package com.melvenia.android.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 红包活动详情
 */
public class HongbaoDetailInfo {
    @JsonProperty("button_flag")
    public int buttonFlag = 0;
    @JsonProperty("content")
    public String content = "";
    @JsonProperty("html")
    public String html = "";
}
