/*
 * Turns an action code and its string parameters into a call on ColumnService and returns the
 * resulting ActionResult, or null for codes it does not handle. Numeric parameters are parsed here
 * with Integer.valueOf, outside the service's catch blocks. A non-numeric value or too few
 * parameters therefore throws from fetchData instead of yielding null.
 */
package com.melvenia.tibet.column.handler;

import android.content.Context;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.tibet.column.fetch.ColumnService;
import com.melvenia.tibet.column.fetch.ColumnServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 
 * 栏目业务处理类
 */

public final class ColumnHandler extends ActionRequester {

	private Context context = null;

	ColumnService service = null;

	public ColumnHandler(ActionCallBack callBack, Context context) {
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
		 ActionResult<BasePagingTibetColumnBean<CartoonItem>> result = null;

		 switch (actionCode) {
		 // Expects tag id, channel id and sort, in that order.
		 case 49 : 
		 // 初始化栏目数据
		 String tagIdStr = paramValues[0];
		
		 String channelId = paramValues[1];
		
		 int orderBy = Integer.valueOf(paramValues[2]);
		
		 result = service.loadInitial(tagIdStr, channelId, orderBy);
		
		 break;
		
		 // Both codes share one path, which expects tag id, channel id, page number, page size and
		 // sort.
		 case 50:
		 case 51:
		 // 获取更多数据
		 tagIdStr = paramValues[0];
		
		 channelId = paramValues[1];
		
		 int pageNo = Integer.valueOf(paramValues[2]);
		
		 int pageSize = Integer.valueOf(paramValues[3]);
		
		 orderBy = Integer.valueOf(paramValues[4]);
		
		 result = service.loadMore(tagIdStr, channelId, pageNo, pageSize,
		 orderBy);
		 break;

		 // Paging values stay strings here, so loadByParams does the parsing and turns bad or
		 // blank values into a null result.
		 case 144:
		 case 145:
		 // 根据参数加载分页数据
		 tagIdStr = paramValues[0];
		
		 channelId = paramValues[1];
		
		 String pageNoStr = paramValues[2];
		
		 String pageSizeStr = paramValues[3];
		
		 result = service.loadByParams(tagIdStr, channelId, pageNoStr,
		 pageSizeStr);
		 break;
		 default:
		 break;
		 }

		return result;
	}
}
