/*
 * The shared base for list rows, extended by FavorCartoonItem, SubscriptionCartoonItem and
 * CartoonRecommendationItem. Mapped strings default to "", while channelId has no initializer and
 * stays 0 when chann_id is missing. isChecked and isCanCheck carry selection state for lists that
 * allow checking.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * One work in an opus list (columns, favourites, recommendations, search-like lists).
 */
public class CartoonItem {
    @JsonProperty("chann_id")
    public int channelId;
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("opus_name")
    public String opusName = "";
    @JsonProperty("opus_url")
    public String opusUrl = "";
    @JsonProperty("wap_url")
    public String opusWapUrl = "";
    @JsonProperty("opus_des")
    public String opusDes = "";
    @JsonProperty("author")
    public String author = "";
    @JsonProperty("last_content_name")
    public String lastContentName = "";
    @JsonProperty("tibet_chann_id")
    public String tibetChannelId = "";
    @JsonProperty("sum_count")
    public int sumCount = 0;

    // 是否选择中
    public boolean isChecked = false;
    // 是否可勾选
    public boolean isCanCheck = false;

    /**
     * Private so callers use opusStatus(); default 1 means normal when absent.
     */
    @JsonProperty("opus_status")
    private int opusStatusCode = 1;

    /**
     * @return 作品目前的状态 true是正常。false是下架
     */
    public boolean opusStatus() {
        // Only exactly 1 is normal; 0, 2 or any other code counts as taken down.
        return opusStatusCode == 1;
    }
}
