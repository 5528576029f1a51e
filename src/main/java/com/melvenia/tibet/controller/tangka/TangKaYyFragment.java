/*
 * Tangka fragment for product code TIBET_TK_YY under category TIBET_TK, the lazily created first
 * tab in TangKaActivity. It supplies only the request argument arrays and the channel id.
 */
package com.melvenia.tibet.controller.tangka;

import android.content.Context;

import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogChannelFirstEnum;
import com.melvenia.log.LogPage;
import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.ProductCode;
import com.melvenia.tibet.code.TibetCategory;

/**
 * Same logging values as TangKaTcFragment: CARTOON channel with NEW as the first page.
 */
@LogPage(Channel = LogChannelEnum.CARTOON, FirstPage = LogChannelFirstEnum.NEW)
public final class TangKaYyFragment extends TibetFragment {

    public TangKaYyFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public TangKaYyFragment() {
        super();
    }

	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, fixed page size "15", page. For example,
	    // page 1 ends the array with "15", "1".
	    return new String[]{TibetCategory.TIBET_TK.toString(),ProductCode.TIBET_TK_YY.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Three entries: category, product code, page number as text, with no knowType and no page
		// size.
		return new String[]{TibetCategory.TIBET_TK.toString(),ProductCode.TIBET_TK_YY.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_TK.toString();
	}
	
}
