package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 推送的订阅数据模型
 */
public class PushSubscribe extends BaseBean {

    // 推送订阅的信息内容
    @JsonProperty("list")
    public ArrayList<PushSubscribeItem> topicList;

}
