/*
 * Paged catalogue items plus the work's detail and classes, so one response fills both the detail
 * header and the first catalogue page. Implementing Cloneable is what lets super.clone succeed
 * here. Copy the list fields before changing a clone's contents.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BasePagingBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作品详情与第一页目录；list 为目录
 */
public class CartoonDetailInfoWithDirc extends BasePagingBean<CartoonCatalogueItem> implements Cloneable {
    @JsonProperty("info")
    public CartoonBaseInfo baseInfo;

    /** 作品所属分类；没有时为null */
    @JsonProperty("class_list")
    public ArrayList<CartoonClassSecond> classesName;

    /**
     * Shallow copy: list, baseInfo and classesName stay shared with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
