package com.melvenia.android.model.bean.space;

import org.codehaus.jackson.annotate.JsonProperty;

//漫画币充值记录

public class ComicCoinsRecord {

    //有效期
    @JsonProperty("effective_date")
    public String effectiveDate;

    //充值时间
    @JsonProperty("recharge_date")
    public String date;

    //漫画币类型
    @JsonProperty("type")
    public String CostType;

    //漫画币数量
    @JsonProperty("num")
    public String costNum;

    //截止日期
    @JsonProperty("deadline")
    public String deadLine;

}
