/*
 * Wraps the "list" array of first-level classes; classList is null when the key is absent.
 */
package com.melvenia.android.model.bean.cartoon;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class CartoonClass extends BaseBean {
    @JsonProperty("list")
    public ArrayList<CartoonClassFirst> classList;
}
