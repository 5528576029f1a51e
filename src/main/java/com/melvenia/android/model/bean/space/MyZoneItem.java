/*
 * name, num and type are plain fields. isShowNum is true only when is_show is exactly 1, and false
 * when the key is missing.
 */
package com.melvenia.android.model.bean.space;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 我的空间列表子项
 */
public class MyZoneItem {
    public String name = "";
    public String num = "";
    public int type;

    /** 是否显示个数，1为显示 */
    @JsonProperty("is_show")
    private int showNum = 0;

    public boolean isShowNum() {
        return showNum == 1;
    }
}
