/*
 * Carries the local history list, read from the "list" key into historyOpusInfoList, which stays
 * null when that key is absent.
 */
package com.melvenia.android.model.bean.local;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/** 本地历史记录列表对象
 * 
 */
public class LocalHistory extends BaseBean {
    @JsonProperty("list")
    public ArrayList<HistoryOpusInfo> historyOpusInfoList;
}
