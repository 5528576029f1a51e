/*
 * Contract for fetching a colored comic preview and submitting one, both wrapped in ActionResult.
 * It also inherits GenericFetcher's URL-based fetch, so implementations provide all three methods.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.coloredComic.ColoredComicPreview;
import com.brinevik.framwork.ActionResult;

public interface ColoredComicService extends GenericFetcher {
	 ActionResult<ColoredComicPreview> getColoredComicPreview(String userId, String page_code);
	
	 ActionResult<BaseBean> submitColoredComic(String userId, String fansCode, String remark);

	
}
