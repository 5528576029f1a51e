/*
 * The channel and work identity of a linked item; channelId stays 0 and the strings stay "" when
 * keys are missing.
 */
package com.melvenia.android.model.bean.cartoon;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 作品关联的彩漫或主题
 */
public class MmsThemeBean {
    @JsonProperty("chann_id")
    public int channelId;
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("opus_name")
    public String opusName = "";
}
