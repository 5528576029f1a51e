/*
 * Maps the response key "value", and stays "" when that key is absent.
 */
package com.melvenia.android.model.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 系统说明文字
 */
public class RemarkInfo {
    @JsonProperty("value")
    public String value = "";
}
