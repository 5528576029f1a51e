/*
 * Four string fields mapped from snake_case keys, each "" when absent; commentTime stays text and
 * is never parsed.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 评论列表子项
 */
public class CartoonCommentItem {
    @JsonProperty("user_name")
    public String userName = "";
    @JsonProperty("user_url")
    public String userUrl = "";
    @JsonProperty("comment_content")
    public String commentContent = "";
    @JsonProperty("comment_time")
    public String commentTime = "";
}
