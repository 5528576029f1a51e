/*
 * One floor of the picture show, holding its name, its template type kept as a string, and the
 * item list from "opus_list", which stays null if that key is absent.
 */
package com.melvenia.android.model.bean.pictureShow;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**图展Tab
 * 
 */
public class PictureShowTabItem{
    @JsonProperty("tourmap_name")
    public String pictureName = "";//楼层名称
    @JsonProperty("tourmap_type")
    public String pictureTemplateType = "";// 楼层类型（1，15倍图 2，三分图)
    @JsonProperty("opus_list")
    public ArrayList<PictureShowItem> pictureShowItemList;//条目列表
}
