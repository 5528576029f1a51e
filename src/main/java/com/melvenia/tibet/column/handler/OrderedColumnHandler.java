/*
 * Handles the same codes 49, 50 and 51 as ColumnHandler, but routes them to the ordered service
 * methods so results carry OrderedPagingBean. Integer parsing happens here and is not caught,
 * while any service failure comes back as null.
 */
package com.melvenia.tibet.column.handler;

import android.content.Context;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.tibet.column.OrderedPagingBean;
import com.melvenia.tibet.column.fetch.ColumnService;
import com.melvenia.tibet.column.fetch.ColumnServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 
 * 排序过的栏目处理类
 */

public final class OrderedColumnHandler extends ActionRequester {

	private Context context = null;

	ColumnService service = null;

	public OrderedColumnHandler(ActionCallBack callBack, Context context) {
		super(callBack);
		this.context = context;
		service = new ColumnServiceImpl();
	}

	/**
	 * 获取数据具体实现逻辑
	 * 
	 * @param actionCode
	 *            actionCode
	 * @param paramValues
	 *            参数值
	 */
	@Override
	protected final ActionResult fetchData(int actionCode, String... paramValues) {
		ActionResult<OrderedPagingBean<CartoonItem>> result = null;

		switch (actionCode) {
		// Expects tag id, channel id and sort; the sort is parsed to an int before the call.
		case 49:
			// 初始化栏目数据
			String tagIdStr = paramValues[0];

			String channelId = paramValues[1];

			int orderBy = Integer.valueOf(paramValues[2]);

			result = service.loadOrderedInitial(tagIdStr, channelId, orderBy);
			break;

		// Expects five values: tag id, channel id, page number, page size and sort.
		case 50:
		case 51:
			// 获取更多数据
			tagIdStr = paramValues[0];

			channelId = paramValues[1];

			int pageNo = Integer.valueOf(paramValues[2]);

			int pageSize = Integer.valueOf(paramValues[3]);

			orderBy = Integer.valueOf(paramValues[4]);

			result = service.loadOrderedMore(tagIdStr, channelId, pageNo,
					pageSize, orderBy);
			break;
		// Any other code, including 144 and 145 that ColumnHandler accepts, returns null.
		default:
			break;
		}

		return result;
	}
}
