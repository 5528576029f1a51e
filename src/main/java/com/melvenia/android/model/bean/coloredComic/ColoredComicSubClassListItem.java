/*
 * Named node under a first-level class that lists second-level cartoon classes from "class_list";
 * both fields stay null when their keys are absent.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.cartoon.CartoonClassSecond;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicSubClassListItem
{
    @JsonProperty("node_name")
    public String nodeName;
    @JsonProperty("class_list")
    public ArrayList<CartoonClassSecond> classList;
}
