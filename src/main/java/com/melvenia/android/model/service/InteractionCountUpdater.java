/*
 * Adjusts counters and flags on detail objects already held in memory, so screens can show an
 * interaction before reloading. Cartoon methods fetch the shown detail through
 * CartoonModelImpl.getShownDetail. Theme methods rebuild the cache key that
 * ThemeService.getThemeInfo uses and read it through ThemeService.getThemeDetail. Each method
 * edits the found object in place and sets isNeedUpdate, and does nothing when no object or no
 * baseInfo is found.
 */
package com.melvenia.android.model.service;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.theme.ThemeBaseInfo;
import com.melvenia.android.model.bean.theme.ThemeDetailInfo;
import com.melvenia.android.model.contract.EventReporter;
import com.melvenia.common.state.NetworkState;
import com.melvenia.common.state.OrderSession;

/**
 * 互动计数更新工具类，用于更新缓存中的计数和状态
 * 
 */
public final class InteractionCountUpdater implements EventReporter {

	@Override
	public void reportOpen(String contentId, String uid) {
		CartoonDetailInfoWithDirc dto = (new CartoonModelImpl())
				.getShownDetail(contentId, uid);
		if (dto != null) {
			CartoonBaseInfo info = dto.baseInfo;
			if (info != null) {
				// Open and close move subscribeNum and isSubscribeValue as a pair.
				info.subscribeNum++;
				info.isSubscribeValue = 1;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportClose(String contentId, String uid) {
		CartoonDetailInfoWithDirc dto = (new CartoonModelImpl())
				.getShownDetail(contentId, uid);
		if (dto != null) {
			CartoonBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.subscribeNum--;
				// Decrements clamp at zero: a count of 0 becomes -1 and is reset to 0.
				if (info.subscribeNum < 0) {
					info.subscribeNum = 0;
				}
				info.isSubscribeValue = 0;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportPlay(String contentId, String uid) {
		CartoonDetailInfoWithDirc dto = (new CartoonModelImpl())
				.getShownDetail(contentId, uid);
		if (dto != null) {
			CartoonBaseInfo info = dto.baseInfo;
			if (info != null) {
				// Play and pause pair the same way on favorNum and isFavorValue.
				info.favorNum++;
				info.isFavorValue = 1;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportPause(String contentId, String uid) {
		CartoonDetailInfoWithDirc dto = (new CartoonModelImpl())
				.getShownDetail(contentId, uid);
		if (dto != null) {
			CartoonBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.favorNum--;
				if (info.favorNum < 0) {
					info.favorNum = 0;
				}
				info.isFavorValue = 0;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportStop(String contentId, String uid) {
		CartoonDetailInfoWithDirc dto = (new CartoonModelImpl())
				.getShownDetail(contentId, uid);
		if (dto != null) {
			CartoonBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.eggNum++;
				// Stop raises eggNum yet sets both is_egg and is_flower to 1, and seek does the
				// same for flowerNum.
				info.is_egg = 1;
				info.is_flower = 1;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportSeek(String contentId, String uid) {
		CartoonDetailInfoWithDirc dto = (new CartoonModelImpl())
				.getShownDetail(contentId, uid);
		if (dto != null) {
			CartoonBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.flowerNum++;
				info.is_flower = 1;
				info.is_egg = 1;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportShare(String contentId, String uid) {
		// The key takes the form secret_getThemeBaseInfo_contentId_uid when logged in and
		// getThemeBaseInfo_contentId_uid otherwise; it must match the key getThemeInfo caches
		// under, or the lookup finds nothing.
		String key = (!NetworkState.isLoggedIn() ? "" : OrderSession
				.getSessionSecret() + "_")
				+ "getThemeBaseInfo" + "_" + contentId + "_" + uid;
		// ThemeService calls this after a successful subscribeTheme, so subscribing raises favor
		// and sets isFavor.
		ThemeDetailInfo dto = (new ThemeService()).getThemeDetail(key);
		if (dto != null) {
			ThemeBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.favor++;
				info.isFavor = 1;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportFavor(String contentId, String uid) {
		String key = (!NetworkState.isLoggedIn() ? "" : OrderSession
				.getSessionSecret() + "_")
				+ "getThemeBaseInfo" + "_" + contentId + "_" + uid;
		// Called after unsubscribeTheme succeeds, and favor is clamped at zero.
		ThemeDetailInfo dto = (new ThemeService()).getThemeDetail(key);
		if (dto != null) {
			ThemeBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.favor--;
				if (info.favor <= 0) {
					info.favor = 0;
				}
				info.isFavor = 0;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportComment(String contentId, String uid) {
		String key = (!NetworkState.isLoggedIn() ? "" : OrderSession
				.getSessionSecret() + "_")
				+ "getThemeBaseInfo" + "_" + contentId + "_" + uid;
		// Called after commentTheme succeeds, which posts addFlower.
		ThemeDetailInfo dto = (new ThemeService()).getThemeDetail(key);
		if (dto != null) {
			ThemeBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.flowerNum++;
				info.is_flower = 1;
				info.is_egg = 1;
				info.isNeedUpdate = true;
			}
		}
	}

	@Override
	public void reportExit(String contentId, String uid) {
		String key = (!NetworkState.isLoggedIn() ? "" : OrderSession
				.getSessionSecret() + "_")
				+ "getThemeBaseInfo" + "_" + contentId + "_" + uid;
		// Called after rateTheme succeeds, which posts addEgg.
		ThemeDetailInfo dto = (new ThemeService()).getThemeDetail(key);
		if (dto != null) {
			ThemeBaseInfo info = dto.baseInfo;
			if (info != null) {
				info.eggNum++;
				info.is_egg = 1;
				info.is_flower = 1;
				info.isNeedUpdate = true;
			}
		}
	}
}
