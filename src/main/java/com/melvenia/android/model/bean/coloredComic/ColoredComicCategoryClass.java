/*
 * Jackson-mapped category response whose JSON "list" array becomes first-level class entries, each
 * carrying its own sub-class groups.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicCategoryClass extends BaseBean
{
    @JsonProperty("list")
    public ArrayList<ColoredComicClassListItem> classList;
}
