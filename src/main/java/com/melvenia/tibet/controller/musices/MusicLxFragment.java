/*
 * Music fragment for product code TIBET_YY_LX under category TIBET_YY. It builds only the request
 * argument arrays and the channel id; the view and the handler come from MusicBaseFragment.
 */
package com.melvenia.tibet.controller.musices;

import android.content.Context;

import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 流行
 */
public final class MusicLxFragment extends MusicBaseFragment {

    public MusicLxFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public MusicLxFragment() {
        super();
    }
    
	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, page size "15", page. For example, page
	    // 3 yields "15", "3" as the last two.
	    return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_LX.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Three entries with no type and no size: category, product code, page number as text.
		return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_LX.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_YY.toString();
	}

}
