/*
 * Details of one notice mapped from JSON; a missing key keeps its default: enter page 1, empty
 * strings, or zero ids.
 */
package com.melvenia.android.model.bean.setting;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 通知的详情对象
 */
public class NoticeInfoItem {

    // 进入的引导页
    @JsonProperty("enter_page")
    public int enterPage = 1;

    // 显示的详情
    @JsonProperty("info")
    public String info = "";

    /**
     * Left at 0 when the JSON has no "id" key.
     */
    @JsonProperty("id")
    public int id = 0;

    // 频道的id
    @JsonProperty("chann_id")
    public int channelId = 0;

    // 作品的id
    @JsonProperty("opus_id")
    public String opusId = "";

    // 作品的名称
    @JsonProperty("opus_name")
    public String opusName = "";
}
