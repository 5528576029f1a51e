/*
 * Carries the order and access state of one content item, with public and private fields filled by
 * Jackson from JSON keys. The is-methods turn int flags into booleans by comparing them with 1.
 * Two getters pass the quality flags for this content and for the next one to
 * OutputMode.buildFlags.
 */
package com.melvenia.android.model.bean.purchase;

import com.melvenia.api.enums.OutputMode;
import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderInfo extends BaseBean {
    public OrderInfo() {
    }

    /**
     * The isCanUse key defaults to 0, so a response without it reads as not usable; any value
     * other than 1, such as 2, also gives false.
     */
    public boolean isCanUse() {
        return canUse == 1;
    }

    /**
     * Unlike canUse, this defaults to 1, so a missing "packaged" key still shows the description.
     */
    public boolean isShowPackageDesc() {
        return showPackageDesc == 1;
    }

    /**
     * has_other_quality has no JSON annotation and starts at 1, so this returns true unless other
     * code changes that field.
     */
    public boolean hasOtherQuality() {
        return has_other_quality == 1;
    }

    public boolean isFlower() {
        return is_flower == 1;
    }

    public boolean isEgg() {
        return is_egg == 1;
    }

    public boolean isClt() {
        return is_clt == 1;
    }

    /**下级Content是否可以阅读*/
    @JsonProperty("isCanUse")
    private int canUse = 0;
    /**阅读页提示购买包月地址*/
    @JsonProperty("url")
    public String url ="";
    /** 阅读页提示购买包月描述 */
    @JsonProperty("package_desc")
    public String packageDesc = "";
    /** 是否显示阅读页底部文案 */
    @JsonProperty("packaged")
    private int showPackageDesc = 1;

    @JsonProperty("list")
    public ArrayList<Order> orderList;//产品信息；开通状态，不需要本地的分级开通列表，所以为空;
    @JsonProperty("content_name")
    public String contentName = ""; //今日看点项目名称;
    /**
     * Defaults to -1, which lies outside the listed 0 to 2 range, so an absent key can be told
     * apart from a real type.
     */
    @JsonProperty("plugin_type")
    public int pluginType = -1;//插件类型（当前内容插件(0、内页、搜索页 1,主页以及1级模块 2，2级模块)）

    @JsonProperty("next_content_id")
    public String nextContentId = "";//下一期contentid
    @JsonProperty("previous_content_id")
    public String preContentId = "";

    @JsonProperty("next_content_quality")
    public int nextContentQuality = 1;//下期内容流畅度

    /** 是否有其他流畅度;参考普通上行分级实现；只有个人开通了当前内容才有流畅度的概念 */
    public int has_other_quality = 1;

    /**
     * sumCount and indexId both default to 0 when their keys are missing.
     */
    @JsonProperty("sum_count")
    public int sumCount = 0;//总期数
    @JsonProperty("index_id")
    public int indexId = 0;// 当前期数

    @JsonProperty("flowers")
    public int flowerNum = 0;//鲜花数目
    @JsonProperty("eggs")
    public int eggNum = 0;//鸡蛋数目

    @JsonProperty("is_flower")
    public int is_flower = 0;//送过鲜花
    @JsonProperty("is_egg")
    public int is_egg = 0;//是否丢鸡蛋
    /** 是否收藏过 */
    @JsonProperty("is_favor")
    public int is_clt = 0;

    /** 当前节目实际收藏数 */
    @JsonProperty("favor")
    public int cltNum = 0;

    @JsonProperty("is_flow")
    private int qualityFlow = 0;//当前Content是否开通流畅级别
    @JsonProperty("is_clear")
    private int qualityClear = 0;//当前Content是否开通高清级别
    @JsonProperty("is_hdmi")
    private int qualityHdmi = 0;//当前Content是否开通超清级别

    @JsonProperty("next_is_flow")
    private int nextQualityFlow = 0;//下级Content是否开通流畅级别
    @JsonProperty("next_is_clear")
    private int nextQualityClear = 0;//下级Content是否开通高清级别
    @JsonProperty("next_is_hdmi")
    private int nextQualityHdmi = 0;//下级Content是否开通超清级别

    @JsonProperty("quality")
    public int quality = 1;/**选择的流畅度;默认为流畅(1) 选择分级的时候，为了方便标识定价*/

    /**获取下级Content分级标识符*/
    public String getNextContentQualitList(){
        // Argument order matters here: flow, clear, then hdmi, the same order getQualityList uses
        // for the current content's private flags.
        return OutputMode.buildFlags(nextQualityFlow, nextQualityClear, nextQualityHdmi);
    }
    public String getQualityList(){
        return OutputMode.buildFlags(qualityFlow, qualityClear, qualityHdmi);
    }

    @JsonProperty("opus_url")
    public String opusUrl 	= "";
    @JsonProperty("opus_wap_url")
    public String opusWapUrl = "";
    @JsonProperty("last_content_name")
    public String lastContentName = "";
}
