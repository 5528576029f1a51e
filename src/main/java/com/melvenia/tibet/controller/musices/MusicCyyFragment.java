/*
 * Music fragment for product code TIBET_YY_CYY under category TIBET_YY. It builds only the request
 * argument arrays and the channel id; the view and the handler come from MusicBaseFragment.
 */
package com.melvenia.tibet.controller.musices;

import android.content.Context;

import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 纯音乐
 */
public final class MusicCyyFragment extends MusicBaseFragment {

    public MusicCyyFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public MusicCyyFragment() {
        super();
    }
    
	
	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, page size "15", page. For example, page
	    // 2 ends the array with "15", "2".
	    return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_CYY.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Three entries, with no type filter and no page size: category, product code, page number
		// as text.
		return new String[]{TibetCategory.TIBET_YY.toString(),ProductCode.TIBET_YY_CYY.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_YY.toString();
	}

}
