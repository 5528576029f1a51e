/*
 * Contract for search: fetch the hot key list, or search opus by name with a start index plus
 * finish and free flags, all passed as strings, returning a paging bean.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.search.HotKeyList;
import com.melvenia.android.model.bean.search.SearchResult;
import com.brinevik.framwork.ActionResult;

public interface SearchService {
	ActionResult<HotKeyList> getHotKeys();

	ActionResult<BasePagingBean<SearchResult>> searchOpus(String opusName, String fromIndex,
			String finishFlag, String free);

}
