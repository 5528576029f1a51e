/*
 * Temple channel fragment that supplies its base class with request parameter arrays and a channel
 * id, all built from TibetCategory.TIBET_SM.
 */
package com.melvenia.tibet.controller.temple;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.TibetCategory;

public final class TempleFragment extends TibetFragment {

    public TempleFragment(Boolean stated, Context context) {
        super(stated, context);
    }

    public TempleFragment() {
    }

    @Override
    protected final String[] getOpusIdsByType(String pageIndex, int sort) {
        // The order is category, category again, pageIndex, the fixed value 15, and then sort. For
        // example, pageIndex "2" with sort 1 gives [SM, SM, "2", "15", "1"].
        return new String[]{
                TibetCategory.TIBET_SM.toString(),
                TibetCategory.TIBET_SM.toString(),
                pageIndex,
                String.valueOf(15),
                String.valueOf(sort)};
    }

    @Override
    protected final String[] getOpusIds(int sort) {
        // The same leading pair as above, followed only by sort, so sort 0 gives [SM, SM, "0"].
        return new String[]{
                TibetCategory.TIBET_SM.toString(),
                TibetCategory.TIBET_SM.toString(),
                String.valueOf(sort)};
    }

    @Override
    protected final String getChannelId() {
        // The same TIBET_SM string as the first element of both arrays.
        return TibetCategory.TIBET_SM.toString();
    }

}
