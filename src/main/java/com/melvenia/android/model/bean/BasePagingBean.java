/*
 * Paged response that adds the sum_page and sum_line counts, both defaulting to 0, and the "list"
 * items to the base status fields.
 */
package com.melvenia.android.model.bean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class BasePagingBean<T> extends BaseBean
{
    @JsonProperty("sum_page")
    public int sumPage = 0;

    @JsonProperty("sum_line")
    public int sumLine = 0;

    @JsonProperty("list")
    public ArrayList<T> list;
}
