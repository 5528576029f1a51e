/*
 * Scene fragment that extends TibetFragment directly and overrides neither getBaseView nor
 * getLogicBase. Its request arrays put TIBET_FG in both the category slot and the product slot,
 * and its channel id is also TIBET_FG.
 */
package com.melvenia.tibet.controller.scene;

import android.content.Context;

import com.melvenia.tibet.TibetFragment;
import com.melvenia.tibet.code.TibetCategory;

/**
 * 场景
 */
public final class SceneFragment extends TibetFragment {
    
	public SceneFragment(Boolean isLazy, Context context) {
		super(isLazy, context);
	}
	
	public SceneFragment() {
		super();
	}

	@Override
	protected final String getChannelId() {
		return TibetCategory.TIBET_FG.toString();
	}


	@Override
	protected final String[] getOpusIdsByType(String knowType, int currentPage) {
	    // Five entries: TIBET_FG twice, knowType, page size "15", page. For example, page 1 ends
	    // with "15", "1".
	    return new String[]{TibetCategory.TIBET_FG.toString(),TibetCategory.TIBET_FG.toString(),knowType,String.valueOf(15),String.valueOf(currentPage)};
	}

	@Override
	protected final String[] getOpusIds(int currentPage) {
		// Three entries: TIBET_FG twice, then the page number as text.
		return new String[]{TibetCategory.TIBET_FG.toString(),TibetCategory.TIBET_FG.toString(),String.valueOf(currentPage)};
	}

}
