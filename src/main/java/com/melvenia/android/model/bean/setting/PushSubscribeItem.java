package com.melvenia.android.model.bean.setting;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 推送服务器的订阅的信息
 */
public class PushSubscribeItem {

    // 话题名称
    @JsonProperty("topic_name")
    public String topicName = "";

    // 话题
    @JsonProperty("topic_id")
    public String topic = "";

    // 订阅的类型
    @JsonProperty("topic_type")
    public int topicType = 0;

}
