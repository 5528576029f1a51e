/*
 * Serves theme detail, download state, recommendations and four theme actions. Each request method
 * parses the theme id string into the themeId field, using -1 for null or empty. It then validates
 * the id, calls a DAO and wraps the result with ResponseBeanFactory. getThemeInfo reads and fills
 * a MemoryCache entry keyed by session secret, theme id and cltId. After a successful response,
 * each action method calls InteractionCountUpdater, which edits that same cached entry through
 * getThemeDetail. The validating methods return null when validation fails.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.melvenia.android.model.bean.download.DownloadingListTableDto;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.cache.MemoryCache;
import com.melvenia.android.model.cache.command.ContentInfoDao;
import com.melvenia.android.model.contract.ParamChecker;
import com.melvenia.android.model.dao.ThemeDao2;
import com.melvenia.android.model.dao.httpImpl.CartoonDao;
import com.melvenia.android.model.dao.httpImpl.ThemeDao;
import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;
import com.brinevik.framwork.ActionResult;

/**
 * 专辑服务类,用于专辑业务相关操作
 * 
 */
public final class ThemeService implements
		com.melvenia.android.model.contract.ThemeService {

	/**
	 * Shared by getThemeInfo, rateTheme and commentTheme; the other calls build their own
	 * CartoonDao.
	 */
	private ThemeDao2 themeDao = null;

	/**
	 * Last parsed theme id, overwritten before use by each parsing method except getThemeDownload,
	 * which uses a local.
	 */
	@SuppressWarnings("unused")
	private int themeId = -1;

	@SuppressWarnings("unused")
	private int lastCartoonId = -1;

	@SuppressWarnings("unused")
	private int lastFlowerId = -1;

	public ThemeService() {
		this.themeDao = new ThemeDao();
	}

	@Override
	public final ActionResult<ThemeDetailInfo> getThemeInfo(String themeId,
			String cltId, String sessionKey) {
		ThemeDetailInfo info;
		try {
			if (themeId != null && !"".equals(themeId)) {
				// A non-numeric id throws NumberFormatException, which is caught below, so the
				// method returns null.
				this.themeId = Integer.parseInt(themeId);
			} else {
				this.themeId = -1;
			}
			boolean flag = ParamChecker.isValidKey(this.themeId, cltId);
			if (flag) {
				// InteractionCountUpdater rebuilds this key format, so changing one without the
				// other stops cached counts from updating.
				String key = (NetworkState.isLoggedIn() ? OrderSession
						.getSessionSecret() + "_" : "")
						+ "getThemeBaseInfo" + "_" + themeId + "_" + cltId;
				// Yields the cached entry for key, or null when none is stored.
				info = (new MemoryCache<ThemeDetailInfo>()).contains(key) ? (ThemeDetailInfo) ((new MemoryCache<ThemeDetailInfo>())
						.contains(key) ? MemoryCache.get(key) : null) : null;
				if (info == null) {
					info = this.themeDao.getBaseInfo(this.themeId, cltId,
							sessionKey);
					// Only successful responses are cached, so a failed one is requested again on
					// the next call.
					if (info.isSuccess() && info != null) {
						(new MemoryCache<ThemeDetailInfo>()).put(key, info);
					}
				}
				if (info != null) {
					// Download state is re-read from the local database on every call, cache hit
					// or not, and stored on the cached object itself.
					info.dltd = new ContentInfoDao(CmdmApplication
							.getInstance().getApplicationContext())
							.getDownloadingItem(this.themeId, cltId);
				}
				return ResponseBeanFactory.createResponseBean(info, info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final ThemeDetailInfo getThemeDetail(String key) {
		// A cache-only lookup with no network request, returning null when key is absent.
		return (new MemoryCache<ThemeDetailInfo>().contains(key)) ? (ThemeDetailInfo) (new MemoryCache<ThemeDetailInfo>()
				.contains(key) ? MemoryCache.get(key)
				: null)
				: null;
	}

	@Override
	public final ActionResult<DownloadingListTableDto> getThemeDownload(
			String themeId, String sessionKey) {
		int id;
		if (themeId != null && !"".equals(themeId)) {
			// This method has no try, so a non-numeric id throws out of it.
			id = Integer.parseInt(themeId);
		} else {
			id = -1;
		}
		// sessionKey fills the second argument that getThemeInfo fills with cltId.
		DownloadingListTableDto data = new ContentInfoDao(CmdmApplication
				.getInstance().getApplicationContext()).getDownloadingItem(
				id, sessionKey);
		if (data != null) {
			// Returns code 0 with the row when one exists, otherwise code 1 with null data.
			return new ActionResult<DownloadingListTableDto>(0, data);
		}
		return new ActionResult<DownloadingListTableDto>(1, null);
	}

	@Override
	public final ActionResult<BasePagingBean<CartoonRecommendationItem>> getRecommendations(
			String themeId, String sessionKey) {
		BasePagingBean<CartoonRecommendationItem> data;
		try {
			if (themeId != null && !"".equals(themeId)) {
				this.themeId = Integer.parseInt(themeId);
			} else {
				this.themeId = -1;
			}
			boolean flag = ParamChecker.isValidKey(this.themeId, sessionKey);
			if (flag) {
				CartoonDao catDao = new CartoonDao();
				data = catDao.getRecommendationList(this.themeId, sessionKey);
				return ResponseBeanFactory.createResponseBean(data, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;

	}

	@Override
	public final ActionResult<BaseBean> subscribeTheme(String themeId,
			String cltId, String sessionKey) {
		try {
			boolean hasParam;
			if (themeId != null && !"".equals(themeId)) {
				this.themeId = Integer.parseInt(themeId);
			} else {
				this.themeId = -1;
			}
			hasParam = ParamChecker.isValidKey(this.themeId, cltId);

			if (hasParam) {

				CartoonDao catDao = new CartoonDao();
				BaseBean data = catDao.addClt(this.themeId, cltId, sessionKey);

				// A successful subscription raises the cached theme's favor count through
				// reportShare.
				if (data.isSuccess()) {
					InteractionCountUpdater updater = new InteractionCountUpdater();
					updater.reportShare(themeId, cltId);
				}

				return ResponseBeanFactory.createResponseBean(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}

		return null;
	}

	@Override
	public final ActionResult<BaseBean> unsubscribeTheme(String themeId,
			String cltId, String sessionKey) {
		try {
			boolean hasParam;
			if (themeId != null && !"".equals(themeId)) {
				this.themeId = Integer.parseInt(themeId);
			} else {
				this.themeId = -1;
			}
			hasParam = ParamChecker.isValidKey(this.themeId, cltId);

			if (hasParam) {
				CartoonDao catDao = new CartoonDao();
				BaseBean data = catDao.deleteClt(this.themeId, cltId,
						sessionKey);

				// Success lowers the cached favor count through reportFavor.
				if (data.isSuccess()) {
					InteractionCountUpdater updater = new InteractionCountUpdater();
					updater.reportFavor(themeId, cltId);
				}

				return ResponseBeanFactory.createResponseBean(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
		return null;

	}

	@Override
	public final ActionResult<BaseBean> rateTheme(String themeId, String cltId,
			String sessionKey) {
		try {
			boolean hasParam;
			if (themeId != null && !"".equals(themeId)) {
				this.themeId = Integer.parseInt(themeId);
			} else {
				this.themeId = -1;
			}
			// Rating and commenting only require a non-negative id; cltId is not checked here.
			hasParam = this.themeId >= 0;

			if (hasParam) {
				BaseBean data = this.themeDao.addEgg(this.themeId, cltId,
						sessionKey);

				// Success raises the cached eggNum through reportExit.
				if (data.isSuccess()) {
					InteractionCountUpdater updater = new InteractionCountUpdater();
					updater.reportExit(themeId, cltId);
				}

				return ResponseBeanFactory.createResponseBean(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
		return null;
	}

	@Override
	public final ActionResult<BaseBean> commentTheme(String themeId,
			String cltId, String sessionKey) {
		try {
			boolean hasParam;
			if (themeId != null && !"".equals(themeId)) {
				this.themeId = Integer.parseInt(themeId);
			} else {
				this.themeId = -1;
			}
			hasParam = this.themeId >= 0;

			if (hasParam) {
				BaseBean data = this.themeDao.addFlower(this.themeId, cltId,
						sessionKey);

				// Success raises the cached flowerNum through reportComment.
				if (data.isSuccess()) {
					InteractionCountUpdater updater = new InteractionCountUpdater();
					updater.reportComment(themeId, cltId);
				}

				return ResponseBeanFactory.createResponseBean(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return new ActionResult<BaseBean>(1, "网络忙，请稍后重试", null);
		}
		return null;
	}


}
