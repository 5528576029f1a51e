/*
 * Holds a single content id, which stays "" when content_id is missing.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

public class CartoonContentInfo {
    @JsonProperty("content_id")
    public String contentId = "";
}
