/*
 * Saves profile information through MySpaceServiceImpl when the type is saveButton, and reads the
 * user icon through LoginModel for type -10001. Other types return null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.contract.UserSession;
import com.melvenia.android.model.service.LoginModel;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 空间信息修改保存请求
 */
public final class SaveRequest extends ActionRequester {

	private SpaceService service;
	private UserSession sessionService;

	public SaveRequest(ActionCallBack callBack) {
		super(callBack);
		this.service = new MySpaceServiceImpl();
		// This LoginModel is built without a context, unlike the one in LoginRequest.
		this.sessionService = new LoginModel();
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		// 保存空间信息
		case R.id.saveButton:
			// The argument order differs from the params order: params[1], params[2] and params[3]
			// go first and params[0] goes last. The array therefore needs four entries.
			result = service.submitZoneInfo(params[1], params[2], params[3],params[0]);
			break;

		// 获取头像数据
		case -10001:
			result = sessionService.getUserIcon();
			break;

		default:
			break;
		}
		return result;
	}

}
