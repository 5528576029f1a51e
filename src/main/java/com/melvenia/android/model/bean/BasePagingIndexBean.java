/*
 * Paged response with an extra public index field that defaults to -1.
 */
package com.melvenia.android.model.bean;

public class BasePagingIndexBean<T> extends BasePagingBean<T>
{

    /* 当前索引位置 */
    public int index = -1;

}
