/*
 * A BaseBean wrapper around MmsThemeBean items; code that iterates list must check it for null
 * first.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class OpusMmsThemeInfo extends BaseBean {
    /** null when the response omits "list" */
    @JsonProperty("list")
    public ArrayList<MmsThemeBean> list;
}
