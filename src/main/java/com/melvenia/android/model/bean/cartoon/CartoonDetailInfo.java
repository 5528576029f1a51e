/*
 * BaseBean plus the "info" object mapped into CartoonBaseInfo, which is null when the key is
 * missing.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作品详情（不含目录）
 */
public class CartoonDetailInfo extends BaseBean {
    @JsonProperty("info")
    public CartoonBaseInfo baseInfo;
}
