/*
 * Theme channel fragment. Unlike the other sections, it pairs the category TibetCategory.TIBET_ZT
 * with the product code ProductCode.TIBET_ZT_TK in its request arrays.
 */
package com.melvenia.tibet.controller.theme;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.TibetCategory;

public final class ThemeFragment extends TibetFragment {

    public ThemeFragment(Boolean stated, Context context) {
        super(stated, context);
    }

    public ThemeFragment() {
    }

    @Override
    protected final String[] getOpusIdsByType(String pageIndex, int sort) {
        // The order is category, product code, pageIndex, the fixed value 15, and sort. For
        // example, pageIndex "1" with sort 2 gives [ZT, ZT_TK, "1", "15", "2"].
        return new String[]{
                TibetCategory.TIBET_ZT.toString(),
                com.melvenia.tibet.code.ProductCode.TIBET_ZT_TK.toString(),
                pageIndex,
                String.valueOf(15),
                String.valueOf(sort)};
    }

    @Override
    protected final String[] getOpusIds(int sort) {
        // The same category and product code, followed only by sort.
        return new String[]{
                TibetCategory.TIBET_ZT.toString(),
                com.melvenia.tibet.code.ProductCode.TIBET_ZT_TK.toString(),
                String.valueOf(sort)};
    }

    @Override
    protected final String getChannelId() {
        // Only the category is used here, not the product code.
        return TibetCategory.TIBET_ZT.toString();
    }
}
