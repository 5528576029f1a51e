/*
 * Holds only the review flag, which stays 0 when the response omits is_checked.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

public class AddCommentInfo {
    /** 评论是否需要审核 */
    @JsonProperty("is_checked")
    public int isChecked = 0;
}
