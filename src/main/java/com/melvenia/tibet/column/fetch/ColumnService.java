package com.melvenia.tibet.column.fetch;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.tibet.column.OrderedPagingBean;
import com.brinevik.framwork.ActionResult;

/**
 * 
 * 栏目基本操作
 * 
 */
public interface ColumnService {

	/**
	 * 初始化栏目数据
	 * 
	 * @param tagIdStr
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param orderBy
	 *            排序方式
	 * @return ActionResult
	 */
	public ActionResult<BasePagingTibetColumnBean<CartoonItem>> loadInitial(
			String tagIdStr, String channelId, int orderBy);

	/**
	 * 加载更多/下拉刷新
	 * 
	 * @param tagIdStr
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            每页条数
	 * @param orderBy
	 *            排序方式
	 * @return ActionResult
	 */
	public ActionResult<BasePagingTibetColumnBean<CartoonItem>> loadMore(
			String tagIdStr, String channelId, int pageNo, int pageSize,
			int orderBy);


	/**
	 * 根据参数加载分页数据
	 * 
	 * @param tagIdStr
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param pageNoStr
	 *            页码
	 * @param pageSizeStr
	 *            每页条数
	 * @return ActionResult
	 */
	public ActionResult<BasePagingTibetColumnBean<CartoonItem>> loadByParams(
			String tagIdStr, String channelId, String pageNoStr,
			String pageSizeStr);

	/**
	 * 初始化栏目数据，分页/排序数据
	 * 
	 * @param tagId
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param orderBy
	 *            排序方式
	 * @return ActionResult
	 */
	public ActionResult<OrderedPagingBean<CartoonItem>> loadOrderedInitial(
			String tagId, String channelId, int orderBy);

	/**
	 * 加载更多/下拉刷新,分页/排序数据
	 * 
	 * @param tagId
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            每页条数
	 * @param orderBy
	 *            排序方式
	 * @return ActionResult
	 */
	public ActionResult<OrderedPagingBean<CartoonItem>> loadOrderedMore(
			String tagId, String channelId, int pageNo, int pageSize,
			int orderBy);
}
