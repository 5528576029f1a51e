/*
 * Handles points. Type 2 fetches the conversion rate, and type 1 spends the number of points given
 * in params[0] through removeFavor, then deducts the same amount from UserInfoHolder. Other types
 * return null.
 */
package com.melvenia.android.model.request;

import android.content.Context;

import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 积分请求
 */
public final class ParsedIdRequest extends ActionRequester {

	private Context context = null;

	SpaceService profileService = new MySpaceServiceImpl();

	public ParsedIdRequest(Context context, ActionCallBack callBack) {
		super(callBack);
		this.context = context;
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		case 2:
			// 积分转换比率
			result = profileService.getIntegrationRate();
			break;
		case 1:
			// params[0] must be a decimal integer; for example, "50" spends 50. Non-numeric text
			// throws NumberFormatException.
			int integration = Integer.parseInt(params[0]);
			result = profileService.removeFavor(integration);
			// The locally held balance changes only after the service reports success, so a failed
			// call leaves it as it was.
			if (result.isSuccess()) {
				UserInfoHolder.consumeIntegration(integration);
			}// 消耗积分
			break;
		default:
			break;
		}
		return result;
	}
}
