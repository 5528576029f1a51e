/*
 * Loads a page of the user's comments. Types -10000 and -10002 share one path that passes
 * params[0] as an id and params[1] as a page to getMyComments. Fewer than two params, or any other
 * type, returns null.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 我的评论请求类
 */
public final class MyCommentsRequest extends ActionRequester {

	private SpaceService service = null;

	public MyCommentsRequest(ActionCallBack callBack) {
		super(callBack);
		service = new MySpaceServiceImpl();
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult<BasePagingBean<MyCommentItem>> result = null;

		switch (type) {
		case -10002:
		case -10000:
			if (params != null && params.length > 1) {
				String id = params[0];
				String page = params[1];
				// The page is passed on unparsed, as a string such as "1".
				result = service.getMyComments(id, page);
			}
			break;
		default:
			break;
		}

		return result;
	}
}
