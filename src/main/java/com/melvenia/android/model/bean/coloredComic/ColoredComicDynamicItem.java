/*
 * Jackson-mapped element of the recommended list in ColoredComicIndex; absent keys leave empty
 * strings or zero rather than null.
 */
package com.melvenia.android.model.bean.coloredComic;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicDynamicItem
{
	/**
	 * Has no JSON annotation and starts at 13, the same value ColoredComicBaseItem sets.
	 */
	public int channelId = 13;
    @JsonProperty("opus_id")
    public String opusId = "";
    @JsonProperty("opus_name")
    public String opusName = "";
    /**
     * Read from "opus_dynamic_url", whereas ColoredComicItem fills its opusUrl from "opus_url".
     */
    @JsonProperty("opus_dynamic_url")
    public String opusUrl = "";
    @JsonProperty("opus_price")
    public String opusPrice = "";
    @JsonProperty("opus_attention")
    public int attention = 0;
}
