/*
 * Lists a user's orders from JSON: ordinary and package entries arrive as two separate lists, both
 * null when their keys are absent, along with the product_html and hongbao_info strings.
 */
package com.melvenia.android.model.bean.purchase;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class PersonOrder extends BaseBean{
    @JsonProperty("list")
    public ArrayList<PersonOrderInfo> list = null;
    @JsonProperty("package_list")
    public ArrayList<PersonOrderInfo> packageList = null;
    @JsonProperty("product_html")
    public String productHtml = "";
    @JsonProperty("hongbao_info")
    public String hongbaoInfo = "";
}
