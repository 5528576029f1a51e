/*
 * Jackson-mapped paged index response holding line and page totals plus two lists whose element
 * types, T1 for "recom_list" and T2 for "list", are fixed by subclasses.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.BaseBean;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class ColoredComicAndMagicBaseIndex<T1,T2> extends BaseBean
{
	@JsonProperty("sum_line")
	public int sumLine = 0;
	@JsonProperty("sum_page")
	public int sumPage = 0;
	@JsonProperty("recom_list")
	public ArrayList<T1> reconList;
	@JsonProperty("list")
	public ArrayList<T2> list;
}
