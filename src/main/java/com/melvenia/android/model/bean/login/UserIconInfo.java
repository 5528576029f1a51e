/*
 * Wraps the icon list from a response's "list" key; the list stays null when that key is missing.
 */
package com.melvenia.android.model.bean.login;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

/** 图标信息对象
 * 
 */
public class UserIconInfo extends BaseBean {
    @JsonProperty("list")
    public ArrayList<UserIcon> list;//图标列表
}
