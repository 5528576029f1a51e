/*
 * Jackson-mapped opus summary of id, name and URL, carried inside ColoredComicPreview; absent keys
 * leave empty strings.
 */
package com.melvenia.android.model.bean.coloredComic;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicItem
{
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("opus_name")
    public String opusName = "";
    @JsonProperty("opus_url")
    public String opusUrl = "";
}
