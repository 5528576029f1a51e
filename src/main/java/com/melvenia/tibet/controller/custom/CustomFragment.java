/*
 * Supplies request parameters for the custom screen using the TIBET_MS category in place of a
 * product code. The first two array slots both hold that category string. The typed form follows
 * with the content type id, the string "15" and the page index, and the plain form with just the
 * index.
 */
package com.melvenia.tibet.controller.custom;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 自选的主页面
 */
public final class CustomFragment extends TibetFragment {

    public CustomFragment(Boolean isInitData, Context context) {
        super(isInitData, context);
    }

    public CustomFragment(){}


    @Override
    protected final String[] getOpusIdsByType(String contentTypeId, int index) {
        String[] opusIds = new String[5];
        opusIds[0] = TibetCategory.TIBET_MS.toString();
        opusIds[1] = TibetCategory.TIBET_MS.toString();
        opusIds[2] = contentTypeId;
        opusIds[3] = String.valueOf(0x0f);
        opusIds[4] = String.valueOf(index);
        return opusIds;
    }

    @Override
    protected final String[] getOpusIds(int index) {
        String[] opusIds = new String[3];
        opusIds[0] = TibetCategory.TIBET_MS.toString();
        opusIds[1] = TibetCategory.TIBET_MS.toString();
        opusIds[2] = String.valueOf(index);
        return opusIds;
    }

    @Override
    protected final String getChannelId() {
        return TibetCategory.TIBET_MS.toString();
    }
}
