/*
 * Paged response extended with an order_by value, default -1, and a second recom_list array beside
 * the inherited list.
 */
package com.melvenia.android.model.bean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 西藏栏目
 * */
public class BasePagingTibetColumnBean<T> extends BasePagingBean<T>
{

    @JsonProperty("order_by")
    public int orderBy = -1;

    /* 结果集 */
    @JsonProperty("recom_list")
    public ArrayList<T> recomList;

}
