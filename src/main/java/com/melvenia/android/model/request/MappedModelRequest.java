/*
 * Ignores the type and registers an account with params[0] and params[1] through a new LoginModel
 * on every call, returning that result.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.service.LoginModel;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 注册请求
 */
public final class MappedModelRequest extends ActionRequester {

	public MappedModelRequest(ActionCallBack callBack) {
		super(callBack);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		// params must hold at least two entries.
		return new LoginModel().registerAccount(params[0], params[1]);
	}
}
