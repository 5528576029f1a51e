/*
 * Response status plus a Jackson-filled "list" array, null when absent.
 */
package com.melvenia.android.model.bean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class BaseListBean<T> extends BaseBean
{
    @JsonProperty("list")
    public ArrayList<T> list;
}
