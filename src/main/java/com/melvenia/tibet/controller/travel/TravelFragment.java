/*
 * Travel channel fragment that supplies its base class with request parameter arrays and a channel
 * id, all built from TibetCategory.TIBET_XL.
 */
package com.melvenia.tibet.controller.travel;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.TibetCategory;

public final class TravelFragment extends TibetFragment {

    public TravelFragment(Boolean stated, Context context) {
        super(stated, context);
    }

    public TravelFragment() {
    }

    @Override
    protected final String[] getOpusIdsByType(String pageIndex, int sort) {
        // The order is category, category again, pageIndex, the fixed value 15, and then sort. For
        // example, pageIndex "3" with sort 0 gives [XL, XL, "3", "15", "0"].
        return new String[]{
                TibetCategory.TIBET_XL.toString(),
                TibetCategory.TIBET_XL.toString(),
                pageIndex,
                String.valueOf(15),
                String.valueOf(sort)};
    }

    @Override
    protected final String[] getOpusIds(int sort) {
        // The same leading pair as above, followed only by sort, so sort 1 gives [XL, XL, "1"].
        return new String[]{
                TibetCategory.TIBET_XL.toString(),
                TibetCategory.TIBET_XL.toString(),
                String.valueOf(sort)};
    }
    @Override
    protected final String getChannelId() {
        // The same TIBET_XL string as the first element of both arrays.
        return TibetCategory.TIBET_XL.toString();
    }
}
