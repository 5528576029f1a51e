/*
 * Holds the fields of one information or issue detail, which Jackson maps from snake_case JSON
 * keys; every String starts as an empty string, so any key absent from the response leaves ""
 * rather than null.
 */
package com.melvenia.android.model.bean.information;

import org.codehaus.jackson.annotate.JsonProperty;

/** 资讯详情实体类
 * 
 */
public class InformationDetailDto{
    @JsonProperty("opus_id")
    public String opusId = "";//期数asid或者资讯id
    @JsonProperty("opus_url")
    public String opusUrl="";
    @JsonProperty("opus_name")
    public String opusName = "";//期数名称或者资讯标题
    @JsonProperty("author")
    public String author = "";//作者昵称
    @JsonProperty("content")
    public String content = "";//详情内容
    @JsonProperty("update_time")
    public String updateTime = "";//更新时间戳
    @JsonProperty("previous_opus_id")
    public String previousOpusId = "";//上一期资源id
    @JsonProperty("next_opus_id")
    public String nextOpusId = "";//下一期资讯id
    @JsonProperty("theme_id")
    public String themeId = "";
}
