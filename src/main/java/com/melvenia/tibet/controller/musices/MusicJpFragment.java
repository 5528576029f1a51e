/*
 * Music fragment for product code TIBET_YY_JP under category TIBET_YY, the lazily created first
 * tab in MusicActivity. It builds only the request argument arrays and the channel id; the view
 * and the handler come from MusicBaseFragment.
 */
package com.melvenia.tibet.controller.musices;

import android.content.Context;

import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 精品
 */
public final class MusicJpFragment extends MusicBaseFragment {

    public MusicJpFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public MusicJpFragment() {
        super();
    }
    
	
	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, fixed page size "15", page. Page 1
	    // yields "15", "1" at the end.
	    return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_JP.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Typeless variant with three entries: category, product code, page number.
		return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_JP.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_YY.toString();
	}

}
