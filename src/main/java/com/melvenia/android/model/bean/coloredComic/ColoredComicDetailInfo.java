/*
 * Reuses the magic detail info under its own type with no added fields.
 */
package com.melvenia.android.model.bean.coloredComic;

import com.melvenia.android.model.bean.magic.MagicDetailInfo;

public class ColoredComicDetailInfo extends MagicDetailInfo
{
}
