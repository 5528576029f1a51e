/*
 * Music fragment for product code TIBET_YY_MG under category TIBET_YY. It builds only the request
 * argument arrays and the channel id; the view and the handler come from MusicBaseFragment.
 */
package com.melvenia.tibet.controller.musices;

import android.content.Context;

import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 民歌
 */
public final class MusicMgFragment extends MusicBaseFragment {

    public MusicMgFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public MusicMgFragment() {
        super();
    }
    
	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, page size "15", page. Page 4 gives "15",
	    // "4" at the end.
	    return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_MG.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Typeless variant with three entries: category, product code, page number.
		return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_MG.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_YY.toString();
	}

}
