/*
 * Tangka fragment for product code TIBET_TK_TC under category TIBET_TK, sitting at tab index 2 in
 * TangKaActivity. It supplies only the request argument arrays and the channel id.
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
 * Same logging values as TangKaYyFragment: CARTOON channel with NEW as the first page.
 */
@LogPage(Channel = LogChannelEnum.CARTOON, FirstPage = LogChannelFirstEnum.NEW)
public final class TangKaTcFragment extends TibetFragment {

    public TangKaTcFragment(Boolean isLazy, Context context) {
        super(isLazy, context);
    }
    
    public TangKaTcFragment() {
        super();
    }

	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: category, product code, knowType, fixed page size "15", page. Page 3 gives
	    // "15", "3" at the end.
	    return new String[]{TibetCategory.TIBET_TK.toString(),ProductCode.TIBET_TK_TC.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Three entries: category, product code, page number as text, with no knowType and no page
		// size.
		return new String[]{TibetCategory.TIBET_TK.toString(),ProductCode.TIBET_TK_TC.toString(),String.valueOf(currentPage)};
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_TK.toString();
	}
	
}
