package com.melvenia.android.model.bean.local;

import org.codehaus.jackson.annotate.JsonProperty;

/** 首页底部Item
 * 
 */
public class LocalBottomItem{
    /**
     * Both activeType and linkType default to 1 when the key is missing, so a missing key reads
     * the same as an explicit 1.
     */
    @JsonProperty("active_type")
    public int activeType = 1;//活动类型 1 购买开通 2 线上活动 3 线上活动 4 普通页面
    @JsonProperty("active_title")
    public String title = "";//活动标题
    @JsonProperty("active_content")
    public String content="";//描述内容
    @JsonProperty("pic_url")
    public String picUrl = "";//图片地址
    @JsonProperty("active_id")
    public String activeId = "";//活动ID
    /**
     * The wapUrl value is only meaningful for the link kind that opens a page.
     */
    @JsonProperty("link_type")
    public int linkType = 1;//1 跳wap 2 查看活动内容 3 购买开通
    @JsonProperty("wap_url")
    public String wapUrl = "";//相应类型的链接地址
    @JsonProperty("end_date")
    public String endDate = "";//活动结束时间
}
