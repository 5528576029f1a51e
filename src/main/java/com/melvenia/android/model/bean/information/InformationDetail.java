/*
 * Wraps one information detail from a response, with its payload held under the "info" key.
 */
package com.melvenia.android.model.bean.information;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/** 资讯详情对象
 * 
 */
public class InformationDetail extends BaseBean {
    @JsonProperty("info")
    public InformationDetailDto info;
}
