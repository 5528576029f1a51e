/*
 * Handles only request type 110110, calling LocalDao.getActiveList and wrapping the bean through
 * ResponseBeanFactory. Any other type returns null.
 */
package com.melvenia.android.controller.local;

import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.local.LocalBottomItem;
import com.melvenia.android.model.dao.httpImpl.LocalDao;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

import java.io.IOException;

/**
 * 本地首页底部活动列表请求 (110110)
 */
final class ActiveListRequest extends ActionRequester {

	private LocalDao dao = null;

	ActiveListRequest(ActionCallBack callBack) {
		super(callBack);
		dao = new LocalDao();
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		case 110110:
			// The bean is created first so that after an IOException there is still a bean to
			// carry the error message into the result.
			BasePagingBean<LocalBottomItem> bean = new BasePagingBean<LocalBottomItem>();
			try {
				bean = dao.getActiveList();
			} catch (IOException e) {
				bean.resMsg = "获取数据出错";
				e.printStackTrace();
			}
			result = ResponseBeanFactory.createResponseBean(bean, bean);
			break;
		default:
			break;
		}
		return result;
	}
}
