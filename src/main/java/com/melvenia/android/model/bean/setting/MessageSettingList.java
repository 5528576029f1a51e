package com.melvenia.android.model.bean.setting;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 消息设置的整体对象,提醒消息设置
 */
public class MessageSettingList extends BaseBean {
    // 提示信息的列表
    @JsonProperty("list")
    public ArrayList<MessageSettingInfo> list = null;

    // 推送信息列表
    @JsonProperty("list1")
    public ArrayList<MessageSettingInfo> pushMessageList = null;

}
