/*
 * Adds the view_type object, mapped as a full CartoonBaseInfo, to the paged items; it is null when
 * the key is absent.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BasePagingBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作品目录的一页；cartoonViewType 给出目录的布局类型
 */
public class CartoonCatalogue extends BasePagingBean<CartoonCatalogueItem> {
    @JsonProperty("view_type")
    public CartoonBaseInfo cartoonViewType;
}
