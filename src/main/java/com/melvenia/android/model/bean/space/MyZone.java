/*
 * A response bean holding MyZoneItem entries from the JSON "list" key, null if that key is absent.
 */
package com.melvenia.android.model.bean.space;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class MyZone extends BaseBean {

    //追剧数据
    @JsonProperty("list")
    public ArrayList<MyZoneItem> list;
}
