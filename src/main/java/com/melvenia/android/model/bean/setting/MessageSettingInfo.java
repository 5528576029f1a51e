/*
 * One message-setting category mapped from JSON, whose private status code is read only through
 * status().
 */
package com.melvenia.android.model.bean.setting;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 消息设置列表中的内容数据
 */

public class MessageSettingInfo {

    // 分类的id
    @JsonProperty("type_id")
    public int id = -1;

    // 分类的名称
    @JsonProperty("type_value")
    public String name = "";

    // 标识
    @JsonProperty("status")
    private int statusCode = 0;

    /**
     * @return 状态
     */
    public boolean status() {

        // Only a code of 1 yields true; the default 0, a missing key or any other value yields
        // false.
        if (statusCode == 1) {
            return true;
        }

        return false;
    }

}
