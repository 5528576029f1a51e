/*
 * Cartoon item whose constructor presets the inherited channel id to 13.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.cartoon.CartoonItem;

public class ColoredComicBaseItem extends CartoonItem
{
	public ColoredComicBaseItem()
	{
		this.channelId = 13;
	}
}
