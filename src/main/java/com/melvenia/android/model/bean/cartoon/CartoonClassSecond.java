/*
 * Holds only the class name, which stays "" when class_name is missing.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 二级分类
 */
public class CartoonClassSecond {
    @JsonProperty("class_name")
    public String className = "";
}
