/*
 * Adds favourite-list fields to CartoonItem. favorId has no initializer and is 0 when favor_id is
 * missing, and the other fields default to 0 or "".
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 我的收藏列表子项
 */
public class FavorCartoonItem extends CartoonItem {
    @JsonProperty("favor_id")
    public int favorId;
    @JsonProperty("opus_attention")
    public int attention = 0;
    @JsonProperty("status_value")
    public String statusValue = "";
    @JsonProperty("tag_value")
    public String tagValue = "";
}
