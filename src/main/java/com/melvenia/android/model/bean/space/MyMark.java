/*
 * A response bean holding the user's MyMarkOpusItem entries from the JSON "list" key, null if that
 * key is absent.
 */
package com.melvenia.android.model.bean.space;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyMark extends BaseBean {

    //连播数据
    @JsonProperty("list")
    public ArrayList<MyMarkOpusItem> list;
}
