/*
 * Contract for themes: details, download entry, recommendations, subscribing and unsubscribing,
 * rating and commenting. getThemeDetail is the only method that returns its bean directly instead
 * of an ActionResult.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.brinevik.framwork.ActionResult;

public interface ThemeService {
	ThemeDetailInfo getThemeDetail(String themeType);

	ActionResult<DownloadingListTableDto> getThemeDownload(String page_code,
			String contentId);

	ActionResult<ThemeDetailInfo> getThemeInfo(String userId, String themeId, String themeVersion);

	ActionResult<BasePagingBean<CartoonRecommendationItem>> getRecommendations(String userId, String themeId);

	/**
	 * subscribeTheme and unsubscribeTheme have identical signatures, so only the method chosen
	 * tells them apart; both carry a status string.
	 */
	ActionResult<BaseBean> subscribeTheme(String contentId, String contentType, String status);

	ActionResult<BaseBean> unsubscribeTheme(String contentId, String contentType, String status);
	
	ActionResult<BaseBean> rateTheme(String contentType, String contentId, String score);

	ActionResult<BaseBean> commentTheme(String contentId, String commentContent, String powerId);
}
