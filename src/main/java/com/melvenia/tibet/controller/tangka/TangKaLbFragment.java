/*
 * Tangka fragment for product code TIBET_TK_LB under category TIBET_TK. Unlike the Tc and Yy
 * fragments it has no LogPage annotation. It supplies only the request argument arrays and the
 * channel id.
 */
package com.melvenia.tibet.controller.tangka;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

public final class TangKaLbFragment extends TibetFragment {

    public TangKaLbFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public TangKaLbFragment() {
        super();
    }

	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, page size "15", page. For example, page
	    // 2 ends with "15", "2".
	    return new String[]{TibetCategory.TIBET_TK.toString(),ProductCode.TIBET_TK_LB.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Three entries with no type filter and no size: category, product code, page number.
		return new String[]{TibetCategory.TIBET_TK.toString(),ProductCode.TIBET_TK_LB.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_TK.toString();
	}
	
}
