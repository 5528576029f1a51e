package com.melvenia.tibet.column.fetch;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;

import java.io.IOException;

/**
 * 
 * 栏目远程请求服务接口
 * 
 */
public interface ColumnRemote {

	/**
	 * 获取栏目分页数据
	 * 
	 * @param tagId
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param curPage
	 *            页码
	 * @param pageSize
	 *            每页条数
	 * @return BasePagingTibetColumnBean
	 */
	BasePagingTibetColumnBean<CartoonItem> loadPage(int tagId, String channelId,
			int curPage, int pageSize) throws IOException;

	/**
	 * 获取栏目初始数据
	 * 
	 * @param tagId
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param sort
	 *            排序方式
	 * @return BasePagingTibetColumnBean
	 */
	BasePagingTibetColumnBean<CartoonItem> loadInitial(String tagId,
			String channelId, int sort) throws IOException;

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
	 * @param sort
	 *            排序方式
	 * @return BasePagingTibetColumnBean
	 */
	BasePagingTibetColumnBean<CartoonItem> loadMore(String tagId,
			String channelId, int pageNo, int pageSize, int sort)
			throws IOException;
}
