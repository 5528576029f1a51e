/*
 * Extends the first-level cartoon class with sub-class groups read from the JSON "list" key,
 * forming the middle tier of the category tree.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.cartoon.CartoonClassFirst;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicClassListItem extends CartoonClassFirst
{
    @JsonProperty("list")
    public ArrayList<ColoredComicSubClassListItem> subClassList;
}
