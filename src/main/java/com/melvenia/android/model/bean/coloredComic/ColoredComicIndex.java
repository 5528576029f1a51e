/*
 * Binds the generic index to dynamic items for the recommended list and base items for the main
 * list.
 */
package com.melvenia.android.model.bean.coloredComic;

public class ColoredComicIndex extends ColoredComicAndMagicBaseIndex<ColoredComicDynamicItem,ColoredComicBaseItem>
{
}
