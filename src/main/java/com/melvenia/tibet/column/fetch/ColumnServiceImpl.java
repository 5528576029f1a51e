/*
 * Wraps ColumnRemote calls in ActionResult objects and never lets an exception out: any failure is
 * printed and the method returns null. The plain methods stamp the requested orderBy onto the
 * fetched bean and wrap it through ResponseBeanFactory. The ordered methods instead copy the
 * fetched list, result code, message and totals into a new OrderedPagingBean tagged with orderBy
 * and wrap it with code 0. Only loadByParams parses paging arguments from strings, storing them in
 * instance fields before calling remote.loadPage.
 */
package com.melvenia.tibet.column.fetch;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.ResponseBeanFactory;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.tibet.column.OrderedPagingBean;
import com.brinevik.framwork.ActionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 栏目基本请求实现
 * 
 */
public final class ColumnServiceImpl implements ColumnService {

	/**
	 * Written only by loadByParams; -1 marks a null or blank argument, and the last parsed values
	 * stay here between calls.
	 */
	private int tagId = -1;

	private int pageNo = -1;

	private int pageSize = -1;

	private ColumnRemote remote = null;

	/**
	 * Each service builds its own ColumnRemoteClient, and every method here goes through it.
	 */
	public ColumnServiceImpl() {
		remote = new ColumnRemoteClient();
	}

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
	@Override
	public ActionResult<BasePagingTibetColumnBean<CartoonItem>> loadByParams(
			String tagIdStr, String channelId, String pageNoStr,
			String pageSizeStr) {

		ActionResult<BasePagingTibetColumnBean<CartoonItem>> result = null;

		// A non-numeric string such as "abc" throws NumberFormatException inside the try, so it
		// lands in the catch and the result stays null.
		try {

			// 构建分页条件
			tagId = (tagIdStr != null && !"".equals(tagIdStr)) ? Integer
					.parseInt(tagIdStr) : -1;

			pageNo = (pageNoStr != null && !"".equals(pageNoStr)) ? Integer
					.parseInt(pageNoStr) : -1;

			pageSize = (pageSizeStr != null && !"".equals(pageSizeStr)) ? Integer
					.parseInt(pageSizeStr) : -1;

			// Zero passes the check; for tagIdStr "12", pageNoStr "" and pageSizeStr "20", pageNo
			// becomes -1, no request is made and null is returned.
			if (tagId >= 0 && pageNo >= 0 && pageSize >= 0) {
				BasePagingTibetColumnBean<CartoonItem> bean = remote.loadPage(
						tagId, channelId, pageNo, pageSize);

				result = ResponseBeanFactory.createResponseBean(bean, bean);
			}
		} catch (Exception e) {
			// Every exception is swallowed here, so callers see only a null result.
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 初始化栏目数据
	 * 
	 * @param tagId
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param orderBy
	 *            排序方式
	 * @return ActionResult
	 */
	@Override
	public ActionResult<BasePagingTibetColumnBean<CartoonItem>> loadInitial(
			String tagId, String channelId, int orderBy) {
		ActionResult<BasePagingTibetColumnBean<CartoonItem>> result = null;
		try {
			BasePagingTibetColumnBean<CartoonItem> bean = remote.loadInitial(
					tagId, channelId, orderBy);
			// The list's order is the requested one, as in loadOrderedInitial.
			if (bean != null) {
				bean.orderBy = orderBy;
			}

			// Runs even when bean is null, handing null to the factory.
			result = ResponseBeanFactory.createResponseBean(bean, bean);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 加载更多/下拉刷新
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
	@Override
	public ActionResult<BasePagingTibetColumnBean<CartoonItem>> loadMore(
			String tagId, String channelId, int pageNo, int pageSize, int orderBy) {
		ActionResult<BasePagingTibetColumnBean<CartoonItem>> result = null;
		try {
			BasePagingTibetColumnBean<CartoonItem> bean = remote.loadMore(
					tagId, channelId, pageNo, pageSize, orderBy);
			// As in loadInitial, the requested orderBy overwrites whatever value the parsed bean
			// held.
			if (bean != null) {
				bean.orderBy = orderBy;
			}

			result = ResponseBeanFactory.createResponseBean(bean, bean);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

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
	@Override
	public ActionResult<OrderedPagingBean<CartoonItem>> loadOrderedInitial(
			String tagId, String channelId, int orderBy) {

		ActionResult<OrderedPagingBean<CartoonItem>> result = null;

		try {
			BasePagingTibetColumnBean<CartoonItem> bean = remote.loadInitial(
					tagId, channelId, orderBy);

			// A null bean skips the copy, and the method returns null without calling any factory.
			if (bean != null) {
				List<CartoonItem> list = new ArrayList<CartoonItem>();

				OrderedPagingBean<CartoonItem> orderedPagingBean = new OrderedPagingBean<CartoonItem>();

				// The list reference is shared, not copied, so both beans point at the same items.
				orderedPagingBean.list = bean.list;

				orderedPagingBean.resCode = bean.resCode;

				orderedPagingBean.resMsg = bean.resMsg;

				orderedPagingBean.sumLine = bean.sumLine;

				orderedPagingBean.sumPage = bean.sumPage;

				// Taken from the argument, not from the reply, so it echoes what the caller asked
				// for.
				orderedPagingBean.orderBy = orderBy;

				// Built directly with code 0 rather than through ResponseBeanFactory as the plain
				// methods do.
				result = new ActionResult<OrderedPagingBean<CartoonItem>>(
						0, orderedPagingBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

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
	@Override
	public ActionResult<OrderedPagingBean<CartoonItem>> loadOrderedMore(
			String tagId, String channelId, int pageNo, int pageSize,
			int orderBy) {

		ActionResult<OrderedPagingBean<CartoonItem>> result = null;

		try {
			BasePagingTibetColumnBean<CartoonItem> bean = remote.loadMore(
					tagId, channelId, pageNo, pageSize, orderBy);
			// Mirrors loadOrderedInitial: a null bean gives null; otherwise the same field copy is
			// made with the requested orderBy.
			if (bean != null) {
				List<CartoonItem> list = new ArrayList<CartoonItem>();

				OrderedPagingBean<CartoonItem> orderedPagingBean = new OrderedPagingBean<CartoonItem>();

				orderedPagingBean.list = bean.list;

				orderedPagingBean.resCode = bean.resCode;

				orderedPagingBean.resMsg = bean.resMsg;

				orderedPagingBean.sumLine = bean.sumLine;

				orderedPagingBean.sumPage = bean.sumPage;

				orderedPagingBean.orderBy = orderBy;

				result = new ActionResult<OrderedPagingBean<CartoonItem>>(
						0, orderedPagingBean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

}
