package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 推送的信息对象
 */
public class PushInfo extends BaseBean {

    // 轮询时间
    @JsonProperty("poll_time")
    public String pollTime;

    // 推送的信息列表
    @JsonProperty("list")
    public ArrayList<PushInfoItem> info;

}
