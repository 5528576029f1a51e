/*
 * Jackson-mapped opus detail URL and description, both defaulting to empty strings.
 */
package com.melvenia.android.model.bean.coloredComic;

import org.codehaus.jackson.annotate.JsonProperty;

public class Info
{
    @JsonProperty("opus_detail_url")
    public String opusUrl = "";
    @JsonProperty("opus_des")
    public String opusDes = "";
}
