/*
 * Serves profile data. Type -10000 returns code 0 wrapping the UserInfo held in UserInfoHolder,
 * without calling the service, and type -10001 asks MySpaceServiceImpl for the user's zone. Other
 * types return null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.bean.login.UserInfo;
import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 头像显示请求
 */
public final class UserInfoRequest extends ActionRequester {

	private SpaceService service = new MySpaceServiceImpl();

	public UserInfoRequest(ActionCallBack callBack) {
		super(callBack);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		// 获取头像等信息
		case -10000:
			// The held value is wrapped as it is, so the result reflects whatever user info was
			// last stored.
			UserInfo userinfo = UserInfoHolder.getUserInfo();
			result = new ActionResult<UserInfo>(0, userinfo);
			break;

		// 获取我的空间信息
		case -10001:
			result = service.getMyZone();
			break;

		default:
			break;
		}
		return result;
	}

}
