/*
 * Binds the shared index type to MaginDynamicItem and MagicBaseItem, and adds nothing else.
 */
package com.melvenia.android.model.bean.magic;

import com.melvenia.android.model.bean.coloredComic.ColoredComicAndMagicBaseIndex;

public class MagicIndex extends ColoredComicAndMagicBaseIndex<MaginDynamicItem,MagicBaseItem>{

}
