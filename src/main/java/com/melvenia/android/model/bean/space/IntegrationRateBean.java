/*
 * A response bean carrying the points exchange rate, read from the JSON "rate" field into a long.
 */
package com.melvenia.android.model.bean.space;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作用描述：请求积分汇率接口，返回积分汇率bean
 */
public class IntegrationRateBean extends BaseBean {
    @JsonProperty("rate")
    public long integrationRate;
}
