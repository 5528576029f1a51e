/*
 * Adds nothing to ColoredComicItem; it only gives that type a separate name.
 */
package com.melvenia.android.model.bean.magic;

import com.melvenia.android.model.bean.coloredComic.ColoredComicItem;

public class MagicItem extends ColoredComicItem{
    
}
