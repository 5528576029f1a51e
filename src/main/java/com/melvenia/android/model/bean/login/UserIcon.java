/*
 * The field iconUrl maps the key thum_url, and stays "" when that key is absent.
 */
package com.melvenia.android.model.bean.login;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 用户头像图标
 */
public class UserIcon {
    @JsonProperty("thum_url")
    public String iconUrl = "";
}
