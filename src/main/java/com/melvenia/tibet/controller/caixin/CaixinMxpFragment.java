/*
 * Supplies the postcard tab's request parameters. The arrays begin with the caixin category and
 * the postcard product code. The typed form adds a content type id and a constant field ahead of
 * the page index.
 */
package com.melvenia.tibet.controller.caixin;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 明信片的界面
 */
public final class CaixinMxpFragment extends TibetFragment {

    public CaixinMxpFragment(Boolean isInitData, Context context) {
        super(isInitData, context);
    }

    public CaixinMxpFragment(){}


    @Override
    protected final String[] getOpusIdsByType(String contentTypeId, int index) {
        String[] opusIds = new String[5];
        opusIds[0] = TibetCategory.TIBET_CX.toString();
        opusIds[1] = ProductCode.TIBET_CX_MXP.toString();
        opusIds[2] = contentTypeId;
        opusIds[3] = String.valueOf(0x0f);
        opusIds[4] = String.valueOf(index);
        return opusIds;
    }

    @Override
    protected final String[] getOpusIds(int index) {
        String[] opusIds = new String[3];
        opusIds[0] = TibetCategory.TIBET_CX.toString();
        opusIds[1] = ProductCode.TIBET_CX_MXP.toString();
        opusIds[2] = String.valueOf(index);
        return opusIds;
    }

    @Override
    protected final String getChannelId() {
        return TibetCategory.TIBET_CX.toString();
    }



}
