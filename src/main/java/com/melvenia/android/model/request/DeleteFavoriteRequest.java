/*
 * Routes two favorite-list actions to MySpaceServiceImpl. Type -10000 loads entries for the id in
 * params[0] via getMyMark, and the btn_del view id deletes via deleteOrder using params[0]. Null
 * or empty params, and any other type, give null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

/**
 * 移除收藏请求 
 */
public final class DeleteFavoriteRequest extends ActionRequester {

	/**
	 * A single service instance is created per request and shared by both branches.
	 */
	private SpaceService service = new MySpaceServiceImpl();

	public DeleteFavoriteRequest(ActionCallBack callBack) {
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
				result = service.getMyMark(cartoonId);
			}
			break;
		case R.id.btn_del:
			if(params != null && params.length >0){
				String ids = params[0];
				// Only params[0] is passed on, as one string; any further entries are not read.
				result = service.deleteOrder(ids);
			}
			break;
		default:
			break;
		}
		return result;
	}

}
