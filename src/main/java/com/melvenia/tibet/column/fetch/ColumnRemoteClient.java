/*
 * Fetches one page of column items over HTTP and turns the JSON reply into a
 * BasePagingTibetColumnBean of CartoonItem. Each of the three methods writes a URL from TibetUrls
 * into the url field inherited from BaseDao, prepares the inherited httpClientUtil and headers,
 * sends the request, and parses the body with the inherited mapper through a TypeReference
 * subclass. Because url is an instance field rewritten on every call, calls on one client share
 * that state. Network and parse failures are not caught here; Jackson's parse errors are
 * IOExceptions, so both leave through the throws clause.
 */
package com.melvenia.tibet.column.fetch;

import com.melvenia.android.model.bean.BasePagingTibetColumnBean;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

/**
 * 栏目远程请求实现类
 * 
 */
public final class ColumnRemoteClient extends BaseDao implements ColumnRemote {

	/**
	 * 获取栏目分页数据
	 * 
	 * @param tagId
	 *            栏目TabId
	 * @param channelId
	 *            渠道号
	 * @param cuttPage
	 *            页码
	 * @param pageSize
	 *            每页条数
	 * @return BasePagingTibetColumnBean
	 */
	@Override
	public BasePagingTibetColumnBean<CartoonItem> loadPage(int tagId,
			String channelId, int cuttPage, int pageSize) throws IOException {

		// Only this variant takes the tag as an int and sends no sort value, and it uses a
		// different URL builder from the other two methods.
		url = TibetUrls.queryNodeOpusOrMoreUrl(tagId, channelId, cuttPage,
				pageSize);

		// Client set-up and headers come before the request, which reads the url just assigned.
		initHttpClientUtil();

		setHeaderMap();

		String resultValue = httpClientUtil.request(url);

		 String test = " BasePagingTibetColumnBean resultValue :"
				+ resultValue;

		BasePagingTibetColumnBean<CartoonItem> resultBean = mapper.readValue(
				resultValue, new ColumnPageTypeRef(this));

		return resultBean;
	}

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
	@Override
	public BasePagingTibetColumnBean<CartoonItem> loadInitial(String tagId,
			String channelId, int sort) throws IOException {
		url = TibetUrls.tibetQueryOpusListUrl(tagId, channelId, sort);

		initHttpClientUtil();

		setHeaderMap();

		String resultValue = httpClientUtil.request(url);

		String test = " getTibetColumnInitData resultValue :"
				+ resultValue;

		BasePagingTibetColumnBean<CartoonItem> resultBean = mapper.readValue(
				resultValue, new ColumnInitTypeRef(this));

		return resultBean;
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
	 * @param sort
	 *            排序方式
	 * @return BasePagingTibetColumnBean
	 */
	@Override
	public BasePagingTibetColumnBean<CartoonItem> loadMore(String tagId,
			String channelId, int pageNo, int pageSize, int sort)
			throws IOException {

		url = TibetUrls.tibetQueryOpusMoreListUrl(tagId, channelId, pageNo,
				pageSize, sort);

		initHttpClientUtil();

		setHeaderMap();

		String resultValue = httpClientUtil.request(url);

		String test = " getTibetColumnMoreData resultValue :"
				+ resultValue;

		BasePagingTibetColumnBean<CartoonItem> resultBean = mapper.readValue(
				resultValue, new ColumnMoreTypeRef(this));

		return resultBean;
	}
}
