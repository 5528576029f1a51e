/*
 * lastIndex and lastContentName give the newest issue of a work in channelId, and they are 0 and
 * "" when the response omits them.
 */
package com.melvenia.android.model.bean.local;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 服务器返回的作品最新期数（用于标记本地观看记录有更新）
 */
public class HistoryOpusInfo {
    @JsonProperty("chann_id")
    public int channelId;
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("last_index")
    public int lastIndex = 0;
    @JsonProperty("last_content_name")
    public String lastContentName = "";
}
