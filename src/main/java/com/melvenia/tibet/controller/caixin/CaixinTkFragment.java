/*
 * Supplies the thangka tab's request parameters. Each array starts with the caixin category and
 * the thangka product code. The typed variant adds a content type id and a fixed value before the
 * page index.
 */
package com.melvenia.tibet.controller.caixin;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 唐卡的界面
 */
public final class CaixinTkFragment extends TibetFragment {

    public CaixinTkFragment(Boolean isInitData, Context context) {
        super(isInitData, context);
    }

    public CaixinTkFragment(){}


    @Override
    protected final String[] getOpusIdsByType(String contentTypeId, int index) {
        String[] opusIds = new String[5];
        opusIds[0] = TibetCategory.TIBET_CX.toString();
        opusIds[1] = ProductCode.TIBET_CX_TK.toString();
        opusIds[2] = contentTypeId;
        opusIds[3] = String.valueOf(0x0f);
        opusIds[4] = String.valueOf(index);
        return opusIds;
    }

    @Override
    protected final String[] getOpusIds(int index) {
        String[] opusIds = new String[3];
        opusIds[0] = TibetCategory.TIBET_CX.toString();
        opusIds[1] = ProductCode.TIBET_CX_TK.toString();
        opusIds[2] = String.valueOf(index);
        return opusIds;
    }

    @Override
    protected final String getChannelId() {
        return TibetCategory.TIBET_CX.toString();
    }

}
