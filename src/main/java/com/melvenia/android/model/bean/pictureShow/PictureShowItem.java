/*
 * Holds one item of a picture-show floor, bound from JSON keys to renamed fields; getShowOpusName
 * builds a display title by tagging opusName with a label picked from pictureType and, for type
 * "1" only, from channelId.
 */
package com.melvenia.android.model.bean.pictureShow;

import org.codehaus.jackson.annotate.JsonProperty;

/** 图展Item
 * 
 */
public class PictureShowItem{
    @JsonProperty("type")
    public String pictureType = "";// 条目类型1，临时专辑 2：新专题3，品牌馆 9 周边
    @JsonProperty("width")
    public String pictureWidth = "";//条目尺寸
    @JsonProperty("orderid")
    public int pictureOrder = 0;//条目排序号
    @JsonProperty("src")
    public String pictureSrc = "";//条目地址
    @JsonProperty("text")
    public String opusName = "";//条目标题
    @JsonProperty("channelid")
    public String channelId = "";//频道id；
    @JsonProperty("itemid")
    public String opusId = "";// 如果频道id=进入栏目列表 为栏目id；资讯频道 进入具体资讯id；其它频道进入期数列表 为专辑id
    @JsonProperty("url")
    public String jumpUrl = "";//条目跳转到的地址
    @JsonProperty("feature_l_url")
    public String topicUrl = "";//专题详情列表链接
    @JsonProperty("feature_desc")
    public String topicDesc = "";//专题简介
    @JsonProperty("brand_url")
    public String brandUrl = "";//品牌详情列表链接
    @JsonProperty("brand_desc")
    public String brandDesc = "";//品牌简介

    /**
     * Checks pictureType first and looks at channelId only for type "1"; for example, type "3"
     * with opusName "X" gives "【品牌馆】X", and type "1" on channel "7" falls to the last branch and
     * gives "【讲故事】X".
     */
    public String getShowOpusName() {
        if (pictureType.equals("1")) {
            if (channelId.equals("2")) {
                return "【漫画】" + opusName;
            } else if (channelId.equals("4")) {
                return "【动画】" + opusName;
            } else {
                return "【讲故事】" + opusName;
            }
        } else if (pictureType.equals("2")) {
            return "【专题】" + opusName;
        } else if (pictureType.equals("3")) {
            return "【品牌馆】" + opusName;
        } else if (pictureType.equals("9")) {
            return "【周边】" + opusName;
        }
        // Types other than 1, 2, 3 and 9 give an empty string, not the bare name.
        return "";
    }
}
