/*
 * Describes one purchasable product as read from JSON; isCombo and isSubscribe stay raw ints, and
 * id, name and submitTip start null when their keys are missing.
 */
package com.melvenia.android.model.bean.purchase;

import org.codehaus.jackson.annotate.JsonProperty;

public class Order{
    /**
     * The key is camelCase "productId", unlike the snake_case keys around it.
     */
    @JsonProperty("productId")
    public String id;
    @JsonProperty("name")
    public String name;
    @JsonProperty("product_type")
    public String productType ="";
    @JsonProperty("isCombo")
    public int isCombo;
    @JsonProperty("isSubscribe")
    public int isSubscribe;
    @JsonProperty("button_text")
    public String btnText = "";
    @JsonProperty("spending_type")
    public String spendingType = "";
    @JsonProperty("submit_tip")
    public String submitTip;

    public Order() {
    }
}
