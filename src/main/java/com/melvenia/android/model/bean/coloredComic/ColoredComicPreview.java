/*
 * Preview response wrapping one ColoredComicItem read from the JSON "info" object.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.BaseBean;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicPreview extends BaseBean
{
    @JsonProperty("info")
    public ColoredComicItem info;
}
