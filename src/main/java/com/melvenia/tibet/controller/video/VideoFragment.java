/*
 * Video channel fragment that supplies its base class with request parameter arrays and a channel
 * id, all built from TibetCategory.TIBET_SJ.
 */
package com.melvenia.tibet.controller.video;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.TibetCategory;

public final class VideoFragment extends TibetFragment {

    public VideoFragment(Boolean stated, Context context) {
        super(stated, context);
    }

    public VideoFragment() {
    }

    @Override
    protected final String[] getOpusIdsByType(String pageIndex, int sort) {
        // The order is category, category again, pageIndex, the fixed value 15, and then sort. For
        // example, pageIndex "1" with sort 1 gives [SJ, SJ, "1", "15", "1"].
        return new String[]{
                TibetCategory.TIBET_SJ.toString(),
                TibetCategory.TIBET_SJ.toString(),
                pageIndex,
                String.valueOf(15),
                String.valueOf(sort)};
    }

    @Override
    protected final String[] getOpusIds(int sort) {
        // The same leading pair as above, followed only by sort, so sort 2 gives [SJ, SJ, "2"].
        return new String[]{
                TibetCategory.TIBET_SJ.toString(),
                TibetCategory.TIBET_SJ.toString(),
                String.valueOf(sort)};
    }

    @Override
    protected final String getChannelId() {
        // The same TIBET_SJ string as the first element of both arrays.
        return TibetCategory.TIBET_SJ.toString();
    }
}
