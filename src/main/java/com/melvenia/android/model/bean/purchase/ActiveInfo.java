/*
 * Holds one activity's text and button flag from JSON keys; index stays a string, and addTime is
 * the only field without an annotation.
 */
package com.melvenia.android.model.bean.purchase;

import org.codehaus.jackson.annotate.JsonProperty;

public class ActiveInfo {
    
    @JsonProperty("active_id")
    public String activeId = "";
    @JsonProperty("index")
    public String index = "";
    @JsonProperty("title")
    public String title = "";
    @JsonProperty("content")
    public String content = "";
    @JsonProperty("button_flag")
    public int buttonFlag = 0;
    public String addTime = "";

}
