/*
 * A data holder for a work's detail, filled from snake_case response keys. Every string starts as
 * "" and every counter as 0, so a missing key never leaves one of them null. Several yes/no flags
 * arrive as ints, and the is... methods turn exactly 1 into true and every other value, including
 * 0 or 2, into false. Public fields without an annotation, such as status_value or sum_count, are
 * matched by their own names.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作品详情基本信息
 */
public class CartoonBaseInfo {

    @JsonProperty("opus_name")
    public String opusName = "";

    @JsonProperty("opus_url")
    public String opusUrl = "";

    @JsonProperty("wap_url")
    public String opusWapUrl = "";

    /**
     * The field name differs from the key mes_share, so keep the annotation if the field is
     * renamed.
     */
    @JsonProperty("mes_share")
    public String smsShareTextWithUrl = "";

    @JsonProperty("author_name")
    public String authorName = "";

    @JsonProperty("opus_desc")
    public String opusDesc = "";

    @JsonProperty("last_content_name")
    public String lastContentName = "";

    @JsonProperty("cp_name")
    public String cpName = "";

    @JsonProperty("tag_value")
    public String tagValue = "";

    @JsonProperty("opus_notice")
    public String opusNotice = "";

    /** 状态文字（已完结，连载中） */
    public String status_value = "";

    /** 整本订购的内容编码 */
    public String hw_content = "";

    /** 整本订购的价格 */
    public String product_money = "";

    @JsonProperty("product_price_desc")
    public String productPriceDesc = "";

    @JsonProperty("whole_order_id")
    public String wholeOrderId = "";

    /**
     * This is kept as a String, unlike the int support flags, so compare it as text rather than
     * against 1.
     */
    @JsonProperty("is_support_manbi_order")
    public String isSupportManbiOrder = "";

    /** 目录的布局类型，"2"为网格，其余为列表 */
    @JsonProperty("layout_type")
    public String layoutType = "1";

    /** 彩漫、主题的关联作品（本地保存） */
    public String mmsOpusId = "";
    /**
     * These have no annotation, like mmsOpusId, so they keep "" unless a response key of the same
     * name or other code sets them.
     */
    public String themeOpusId = "";
    public String themeOpusName = "";

    /** 所属的频道id（由详情页设置） */
    public String tibetChannelId = "";

    @JsonProperty("status")
    public int status = 0;

    @JsonProperty("attention")
    public int attention = 0;

    /**
     * flowers and eggs are counts, while is_flower and is_egg are raw int flags that have no
     * boolean helper.
     */
    @JsonProperty("flowers")
    public int flowerNum = 0;

    @JsonProperty("eggs")
    public int eggNum = 0;

    @JsonProperty("is_flower")
    public int is_flower = 0;

    @JsonProperty("is_egg")
    public int is_egg = 0;

    @JsonProperty("favor")
    public int favorNum = 0;

    @JsonProperty("share")
    public int shareNum = 0;

    @JsonProperty("comment_num")
    public int commentNum = 0;

    @JsonProperty("subscribe")
    public int subscribeNum = 0;

    /** 总期数 */
    public int sum_count = 0;

    /**
     * Read it through isFavor(); a missing key keeps 0, which reads as not favourited.
     */
    @JsonProperty("is_favor")
    public int isFavorValue = 0;

    @JsonProperty("is_subscribe")
    public int isSubscribeValue = 0;

    /**
     * Both whole-order flags follow the same 1-only rule in isSupportWholeOrder and
     * isWholeOrdered.
     */
    @JsonProperty("is_support_whole_order")
    public int supportWholeOrder = 0;

    @JsonProperty("is_whole_ordered")
    public int wholeOrdered = 0;

    @JsonProperty("view_type")
    public int viewType = 0;

    //是否需要更新 true:需要更新 false:不需要
    public boolean isNeedUpdate = false;

    /** 是否已经收藏过 */
    public boolean isFavor() {
        return isFavorValue == 1;
    }

    /** 是否已经订阅过 */
    public boolean isSubscribe() {
        return isSubscribeValue == 1;
    }

    /** 是否支持整本订购 */
    public boolean isSupportWholeOrder() {
        return supportWholeOrder == 1;
    }

    /** 是否已经整本订购 */
    public boolean isWholeOrdered() {
        return wholeOrdered == 1;
    }
}
