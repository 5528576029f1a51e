package com.melvenia.android.model.bean.setting;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 推送详情的对象
 */
public class PushInfoItem {
    // 进入的页面
    @JsonProperty("enter_page")
    public int enterPage = 1;

    // 标题
    @JsonProperty("title")
    public String title = "";

    // 详情
    @JsonProperty("info")
    public String info = "";

    // 推送的id
    @JsonProperty("id")
    public String id = "";

    // 频道id
    @JsonProperty("tibet_chann_id")
    public String tibetChannelId = "";

    // 栏目id
    @JsonProperty("node_id")
    public String columnId = "";

    // 频道id值
    @JsonProperty("chann_id")
    public int channelId = 0;

    // 作品id
    @JsonProperty("opus_id")
    public String opusId = "";

    //作品名称
    @JsonProperty("opus_name")
    public String opusName = "";

    // 推送的类型
    @JsonProperty("push_type")
    public int pushType = 0;

    // 作品的地址
    @JsonProperty("opus_url")
    public String opusUrl = "";

    // 作品比较简单的描述
    @JsonProperty("opus_desc")
    public String opusDesc = "";

    // 网页的地址
    @JsonProperty("wap_url")
    public String wapUrl = "";
}
