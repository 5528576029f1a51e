/*
 * Describes one entry of a user's order list; its type flags are private ints, exposed as booleans
 * that are true only when the stored value is exactly 1.
 */
package com.melvenia.android.model.bean.purchase;

import org.codehaus.jackson.annotate.JsonProperty;

public class PersonOrderInfo {

    @JsonProperty("isCombo")
    private int combo = 0;// 1为当前内容为组合产品;? 当做是否是包的标识
    @JsonProperty("isSubscribe")
    private int subscribe = 0;// 1为当前内容为连续包月产品;?
    @JsonProperty("isUnsubscribe")
    private int unsubscribe = 0;// 1为当前内容为非连续包月产品;?

    /**
     * productId, name, count and expensedNum carry no JSON annotation, unlike the fields next to
     * them.
     */
    public String productId = "";
    public String name = "";
    @JsonProperty("product_desc")
    public String productDesc = "";
    @JsonProperty("product_money")
    public String productMoney = "";
    public int count = 0;//产品使用剩余次数
    public int expensedNum = 0;
    @JsonProperty("product_type")
    public int productType = 0;
    private int canClick = 0;
    @JsonProperty("button_text")
    public String buttonText = "";
    @JsonProperty("show_text")
    public String showText = "";

    // 标识当前订单展示是否以折叠状态展示
    public boolean flag = false;

    public boolean isCombo() {
        return combo == 1;
    }

    public boolean isSubscribe() {
        return subscribe == 1;
    }

    public boolean isUnsubscribe() {
        return unsubscribe == 1;
    }

    /**
     * Returns true only when canClick holds 1; that field starts at 0.
     */
    public boolean isCanClick() {
        return canClick == 1;
    }

}
