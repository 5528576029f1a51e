/*
 * Represents one row of an information list, bound by Jackson from JSON keys; the type codes stay
 * as strings, so comparisons against them must use text such as "1" rather than numbers.
 */
package com.melvenia.android.model.bean.information;

import org.codehaus.jackson.annotate.JsonProperty;

public class InformationItem{
    @JsonProperty("opus_id")
    public String opusId = "";//条目asid或资讯id
    @JsonProperty("opus_url")
    public String opusUrl="";
    @JsonProperty("opus_name")
    public String opusName = "";//条目名称或资讯标题
    @JsonProperty("opus_type")
    public String opusType = "";//1 资讯，2工具，3期数
    @JsonProperty("type_id")
    public String typeId = "";//类型 1时尚，2旅游，3数码，4汽车，5生活
    @JsonProperty("opus_desc")
    public String shortDes = "";//简要描述
    @JsonProperty("update_time")
    public String updateTime= "";//时间
}
