/*
 * A ColoredComicDynamicItem whose constructor sets channelId to 14, the same value MagicBaseItem
 * uses.
 */
package com.melvenia.android.model.bean.magic;

import com.melvenia.android.model.bean.coloredComic.ColoredComicDynamicItem;

public class MaginDynamicItem extends ColoredComicDynamicItem{

    public MaginDynamicItem() {
        channelId = 14;
    }

}
