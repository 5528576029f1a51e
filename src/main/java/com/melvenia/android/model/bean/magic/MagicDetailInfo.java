/*
 * Response wrapper that reuses the colored-comic Info type for its "info" payload.
 */
package com.melvenia.android.model.bean.magic;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.coloredComic.Info;

import org.codehaus.jackson.annotate.JsonProperty;

public class MagicDetailInfo extends BaseBean {
    @JsonProperty("info")
    public Info info;
}
