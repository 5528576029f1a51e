/*
 * Fetches and edits the favorites list through MySpaceServiceImpl. Type -10000 gets favorite
 * cartoons for the id in params[0], and the btn_del view id hands the whole params array to
 * batchDelete. Null or empty params, and any other type, return null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 收藏夹列表请求
 */
public final class ListRequest extends ActionRequester {

	private SpaceService service = new MySpaceServiceImpl();

	public ListRequest(ActionCallBack callBack) {
		super(callBack);
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		// 获取我的收藏
		case -10000:
			if (params != null && params.length > 0) {
				String cartoonId = params[0];
				result = service.getFavorCartoons(cartoonId);
			}
			break;
		case R.id.btn_del:
			if(params != null && params.length >0){
				// Unlike the single-string delete in other requests, every entry of params is
				// passed to batchDelete.
				result = service.batchDelete(params);
			}
			break;
		default:
			break;
		}
		return result;
	}

}
