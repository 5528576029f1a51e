/*
 * Dispatches theme operations by type code to a ThemeService created fresh on each fetchData call:
 * recommendations, subscribe or unsubscribe, download info, and theme details. Other codes return
 * null. No branch checks params, so callers must supply every index that a branch reads.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.service.ThemeService;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 主题相关请求
 */
public final class DispatchingRecordRequest extends ActionRequester {

	public DispatchingRecordRequest(ActionCallBack callBack) {
		super(callBack);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		ThemeService themeService = new com.melvenia.android.model.service.ThemeService();
		switch (type) {
		case -10000:
			result = themeService.getRecommendations(params[0], params[1]);
			break;
		case 1114115:
			// params[2] equal to "0" unsubscribes, and any other value subscribes. Both calls use
			// params[0], params[1] and params[3], so the array needs four entries.
			if (params[2].equals("0")) {
				result = themeService.unsubscribeTheme(params[0], params[1],
						params[3]);
			} else {
				result = themeService.subscribeTheme(params[0], params[1],
						params[3]);
			}
			break;

		case 1114117:
			result = themeService.getThemeDownload(params[0], params[1]);
			break;
		case 17825812:
			// Theme info reads three entries, params[0] to params[2].
			result = themeService.getThemeInfo(params[0], params[1], params[2]);
			break;
		}
		return result;
	}

}
