/*
 * Maps request type codes to SpaceService calls. The constructor stores a flag and a label and
 * builds a MySpaceServiceImpl, and fetchData picks one service call per type and returns its
 * ActionResult. Any other type returns null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 激活信息处理
 *
 */
public final class ActivationRequest extends ActionRequester {

	private String label = "";
	private boolean useDefault = false;
	private SpaceService service = null;

	public ActivationRequest(ActionCallBack callBack, boolean aDefault, String label) {
		super(callBack);
		this.useDefault = aDefault;
		this.label = label;
		service = new MySpaceServiceImpl();
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		case -10000:
			// When useDefault is set, type -10000 makes the same call as -10003 and ignores
			// params. Otherwise it reads params[0], so params must then hold at least one entry.
			result = useDefault ? service.getHongbaoDetail() : service.getSystemRemark(params[0]);
			break;
		case R.id.btn_active: // 激活操作
			result = service.markRead(params[0]);
			break;

		case -10003://红包领取详情
			result = service.getHongbaoDetail();
			break;
		default:
			break;

		}
		return result;
	}

}
