/*
 * Adds opus_attention to CartoonItem; it stays 0 when the key is missing.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 相关推荐列表子项
 */
public class CartoonRecommendationItem extends CartoonItem {
    @JsonProperty("opus_attention")
    public int attention = 0;
}
