/*
 * Identifies one issue by channel, content id and index; the numeric fields stay 0 when their keys
 * are missing.
 */
package com.melvenia.android.model.bean.local;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 服务器返回的内容期数
 */
public class ContentIndexInfo {
    @JsonProperty("chann_id")
    public int channelId;
    @JsonProperty("content_id")
    public String contentId = "";
    @JsonProperty("index_id")
    public int indexId = 0;
}
