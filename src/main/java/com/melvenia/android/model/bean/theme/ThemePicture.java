/*
 * One image URL from opus_url, which stays "" when the key is absent.
 */
package com.melvenia.android.model.bean.theme;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 主题详情的介绍图片
 */
public class ThemePicture {
    @JsonProperty("opus_url")
    public String opusUrl = "";
}
