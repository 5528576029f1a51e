/*
 * Fetches comic data from the server and submits user actions on it, parsing each JSON response
 * into a bean with the inherited mapper. Every method works on state inherited from BaseDao in one
 * order: assign the url field, call initHttpClientUtil and setHeaderMap, then use httpClientUtil
 * and parse the string it returns. Query methods pass the built URL to httpClientUtil.a. Action
 * methods (favourites, subscriptions, eggs, flowers, bookmarks) first hand a parameter string from
 * a TibetUrls builder to a, then pass url to d and parse d's result as a BaseBean. Only
 * getBaseInfoWithDirc and getCatalogueList return null for a null or empty response.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.api.ComicConstants;
import com.melvenia.api.TibetUrls;
import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.BasePagingIndexBean;
import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.android.model.bean.cartoon.CartoonClass;
import com.melvenia.android.model.bean.cartoon.CartoonDetailInfoWithDirc;
import com.melvenia.android.model.bean.cartoon.CartoonExternalBean;
import com.melvenia.android.model.bean.cartoon.CartoonIndex;
import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.android.model.bean.cartoon.CartoonWholeSubscription;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.bean.cartoon.SubscriptionCartoonItem;
import com.melvenia.android.model.bean.space.MyMark;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.CatalogueDao;

import org.codehaus.jackson.type.TypeReference;

import java.io.IOException;

/**
 * 漫画DAO
 *
 */
public class QbookDao extends BaseDao implements CatalogueDao {


	/**
	 * 查询中心首页数据 (新人首页)
	 * 
	 * @param requestId
	 * @return
	 */
	public CartoonIndex getRecmdInfo(final int requestId) throws IOException {
		// The home URL builder takes no arguments, so the requested URL is the same on every call.
		url = TibetUrls.queryNewQxsHomeUrl();
		// Setup runs after url is assigned and before httpClientUtil is touched, the same order
		// every method in this class keeps.
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

		String logMessage = "getIndex:" + resultStr;

		// The whole response string is parsed into one CartoonIndex, with no null or empty check
		// before parsing.
		return mapper.readValue(resultStr, CartoonIndex.class);
	}


	/**
	 * 查询首页版块作品列表
	 *
	 * @param requestId
	 * @return
	 */
	public BasePagingBean<CartoonItem> getNodeOpusList(int requestId, String nodeId, int pageNum, int pageSize) throws IOException {
		// nodeId selects the home section, and pageNum with pageSize select the page; all three go
		// into the URL unchanged.
		url = TibetUrls.queryQxsHomeMoreUrl(nodeId, pageNum, pageSize);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);
		String logMessage = "getNodeOpusList:" + resultStr;
		// The anonymous TypeReference subclass keeps the generic argument CartoonItem at runtime,
		// which a class literal would lose to erasure, so list entries are built as CartoonItem
		// objects.
		return mapper.readValue(resultStr, new TypeReference<BasePagingBean<CartoonItem>>() {
		});
	}

	/**
	 * 分页查询漫画中心最新作品列表
	 *
	 * @param requestId
	 * @return
	 */
	public BasePagingBean<CartoonItem> getNewOpusList(int requestId, int pageNum, int pageSize) throws IOException {
		// Newest works are paged by pageNum and pageSize and parsed into the same paging type as
		// getNodeOpusList.
		url = TibetUrls.queryQxsNewestUrl(pageNum, pageSize);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);
		return mapper.readValue(resultStr, new TypeReference<BasePagingBean<CartoonItem>>() {
		});
	}


	/**
	 * 漫画中心分类查询
	 * 
	 * @param requestId
	 * @return
	 */
	public CartoonClass getClassList(final int requestId) throws IOException {

		// The category list has a fixed query with no arguments.
		url = TibetUrls.queryQxsClassListUrl();
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

		String logMessage = "getClassList:" + resultStr;
		return mapper.readValue(resultStr, CartoonClass.class);
	}

	/**
	 * 类别分页查询作品列表
	 *
	 * @param requestId 请求ID
	 * @param classId Tab 类型编号（-1-全部，可选项）
	 * @param pageNum 一页请求数量
	 * @param pageIndex 页编号
	 * @return 作品列表
	 * @throws IOException
	 */
	public BasePagingIndexBean<CartoonItem> getClassOpusList(final int requestId, final int pageNum, final int pageIndex, final String classId) throws IOException {
		// Arguments reach the URL builder as pageNum, pageIndex, classId; per the javadoc pageNum
		// is the page size and pageIndex the page number, so swapping them changes which page
		// comes back.
		url = TibetUrls.queryQxsClassOpusListUrl(pageNum, pageIndex, classId);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

		String logMessage = "getClassOpusList:" + resultStr;

		// This result uses BasePagingIndexBean rather than BasePagingBean, as getRankList does.
		return mapper.readValue(resultStr, new TypeReference<BasePagingIndexBean<CartoonItem>>(){});
	}


	/**
	 * 查询排行榜数据
     *
     * @param requestId
     * @param rankType
     * @param pageNum
     * @param pageIndex
     * @param periodId
     * @return
     * @throws IOException
     */
	public BasePagingIndexBean<CartoonItem> getRankList(final int requestId, final int rankType, final int pageNum, final int pageIndex, final int periodId) throws IOException {
		// rankType and periodId go into the URL as given, with no range check in this method.
		url = TibetUrls.queryQxsRankUrl(rankType, pageNum, pageIndex, periodId);
		initHttpClientUtil();
		setHeaderMap();
		String resultStr = httpClientUtil.a(url);

		String logMessage = "getRankList:" + resultStr;

		return mapper.readValue(resultStr, new TypeReference<BasePagingIndexBean<CartoonItem>>(){});

	}

	/**
	 * 获取漫画基本信息
	 *
	 * @param requestId
	 * @param opusId
	 * @param chapterOpusId
	 * @return
	 */
	public CartoonDetailInfoWithDirc getBaseInfoWithDirc(final int requestId, final String opusId, final int chapterOpusId, final int pageNum, final int pageIndex) throws IOException {

		// opusId, chapterOpusId and the two paging values are all built into one URL.
		url = TibetUrls.queryQxsDetailWithMenuUrl(opusId, chapterOpusId, pageNum, pageIndex);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getBaseInfoWithDirc resultValue:" + resultValue;

		// A null or empty body returns null instead of reaching the parser, so callers must check
		// the result for null.
		if (resultValue == null || "".equals(resultValue)) {
			return null;
		}

		return mapper.readValue(resultValue,
				CartoonDetailInfoWithDirc.class);

	}

	/**
	 * 获取漫画外部链接信息
	 *
	 * @param opusId
	 * @param publishChannelId
	 * @return
	 * @throws IOException
	 */
	public CartoonExternalBean getCartoonExternalInfo(String opusId,String publishChannelId) throws IOException {

		// ComicConstants.OPUS_EXTEND_PARAM is a fixed third argument, so only opusId and
		// publishChannelId vary between calls.
		url = TibetUrls.tibetQueryOpusExtendSelUrl(opusId, publishChannelId, ComicConstants.OPUS_EXTEND_PARAM);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getCartoonExternalInfo resultValue:" + resultValue;

		return mapper.readValue(resultValue,
				CartoonExternalBean.class);
	}

	/**
	 * 获取漫画作品 目录列表接口
	 *
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	@Override
	public CartoonCatalogue getCatalogueList(int requestId, String opusId,int type,int pageNum, int pageIndex, String sort)
			throws IOException {

		// Unlike most queries here, requestId is passed into the URL; type, paging values and sort
		// are forwarded unchanged.
		url = TibetUrls
				.tibetQueryOpusMenuListUrl(requestId, opusId, type, pageNum, pageIndex, sort);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getCatalogueList:" + resultValue;

		// Same null-or-empty guard as getBaseInfoWithDirc: an empty response yields null, not an
		// exception.
		if (resultValue == null || "".equals(resultValue)) {
			return null;
		}
		return mapper.readValue(resultValue, CartoonCatalogue.class);
	}

	/**
	 * 加收藏
	 * 
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	public BaseBean addClt(final int requestId, final String opusId)
			throws IOException {

		// The endpoint is a fixed field; the opus id travels only in the parameter string passed
		// to a below.
		url = TibetUrls.qxsFavorSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		// The return value of a is ignored here; the parameter string is handed over before
		// d(url), and only d's result is parsed.
		httpClientUtil.a(TibetUrls.opusIdParamsOne(opusId));

		// d receives the url assigned at the top of the method, so that assignment has to stay
		// before this line.
		String resultValue = httpClientUtil.d(url);

		String logMessage = "addClt:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * 取消收藏
	 * 
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	public BaseBean deleteClt(final int requestId, final String opusId)
			throws IOException {

		// opusIdParamsTwo is used only by this method; each add or cancel action in this class
		// uses its own numbered builder.
		url = TibetUrls.cancelQxsFavorUrl;
		initHttpClientUtil();
		setHeaderMap();
		// As in addClt, a receives the parameters first and its result is discarded.
		httpClientUtil.a(TibetUrls.opusIdParamsTwo(opusId));

		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);

	}

	/**
	 * 加订阅
	 * 
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	public BaseBean addSubscribe(final int requestId, final String opusId)
			throws IOException {

		// Subscribing pairs this endpoint with opusIdParamsThree.
		url = TibetUrls.qxsSubscribeSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.opusIdParamsThree(opusId));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "addSubscribe:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);

	}

	/**
	 * 取消订阅
	 * 
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	public BaseBean deleteSubscribe(final int requestId, final String opusId)
			throws IOException {

		// Cancelling a subscription pairs this endpoint with opusIdParamsFour.
		url = TibetUrls.cancelQxsSubscribeUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.opusIdParamsFour(opusId));

		String resultValue = httpClientUtil.d(url);

		return mapper.readValue(resultValue, BaseBean.class);

	}

	/**
	 * 获取漫画外部信息
	 * 
	 * @param opusId
	 * @param requestId
	 * @return
	 */
	public CartoonExternalBean getExternalInfo(final String opusId,
			final String requestId) throws IOException {
		// The URL is built from requestId, which this method takes as a String.
		url = TibetUrls.queryQxsExtendSelUrl(requestId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getExternalInfo resultValue:" + resultValue;

		return mapper.readValue(resultValue, CartoonExternalBean.class);

	}

	/**
	 * 鸡蛋
	 * 
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	public BaseBean addEgg(final int requestId, final String opusId)
			throws IOException {

		// Eggs pair this endpoint with opusIdParamsFive; ThemeDao's egg uses a different endpoint
		// and builder.
		url = TibetUrls.qxsEggSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.opusIdParamsFive(opusId));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "addEgg:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);

	}

	/**
	 * 鲜花
	 * 
	 * @param requestId
	 * @param opusId
	 * @return
	 */
	public BaseBean addFlower(final int requestId, final String opusId)
			throws IOException {

		// Flowers pair this endpoint with opusIdParamsSix.
		url = TibetUrls.qxsFlowerSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.opusIdParamsSix(opusId));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "addFlower:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * 获取我的收藏列表
	 * 
	 * @param requestId
	 * @return
	 */
	public BasePagingBean<FavorCartoonItem> getMyClt(final int requestId)
			throws IOException {
		// The favourites query takes no paging arguments, yet the response is parsed into a paging
		// bean of FavorCartoonItem.
		url = TibetUrls.queryQxsFavorUrl();
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getMyClt:" + resultValue;

		return mapper.readValue(
				resultValue,
				new TypeReference<BasePagingBean<FavorCartoonItem>>() {
				});
	}

	/**
	 * 获取我的订阅列表
	 * 
	 * @param requestId
	 * @return
	 */
	public BasePagingBean<SubscriptionCartoonItem> getMySubscription(
			final int requestId) throws IOException {
		// The subscription list likewise takes no arguments and parses into a paging bean of
		// SubscriptionCartoonItem.
		url = TibetUrls.queryQxsSubscriptionUrl();
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getMySubscription:" + resultValue;

		return mapper.readValue(resultValue,
				new TypeReference<BasePagingBean<SubscriptionCartoonItem>>() {
				});

	}

	/**
	 * 删除收藏漫画
	 * 
	 * @param ids
	 * @return
	 */
	public BaseBean deldteMyClt(final String ids) throws IOException {
		// ids is one String passed unchanged into idParamsOne, so any joining of several ids
		// happens before this call.
		url = TibetUrls.cancelQxsFavorsUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.idParamsOne(ids));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "deldteMyClt:" + resultValue;
		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * 删除订阅漫画
	 * 
	 * @param ids
	 * @return
	 */
	public BaseBean deldteMySubscription(final String ids) throws IOException {

		// Removing subscriptions uses idParamsThree, while deleteMyMark uses idParamsTwo and
		// deldteMyClt uses idParamsOne.
		url = TibetUrls.cancelQxsSubscriptionsUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.idParamsThree(ids));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "deldteMySubscription:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * 添加书签
	 * 
	 * @param requestId
	 * @param opusId
	 * @param chapterOpusId
	 * @param markTime
	 * @param markName
	 * @return
	 */
	@Override
	public BaseBean addMark(final int requestId, final String opusId,
							final String chapterOpusId, final String markTime, final String markName)
			throws IOException {

		// All bookmark fields, including markTime, are Strings and reach contentPlayParams in the
		// order opusId, chapterOpusId, markTime, markName.
		url = TibetUrls.tibetAddMarkUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.a(TibetUrls.contentPlayParams(opusId, chapterOpusId, markTime, markName));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "addMark:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * 我的书签列表查询
	 * 
	 * @param requestId
	 * @return
	 */
	public MyMark getMyMark(final int requestId) throws IOException {

		// The bookmark list query takes no arguments and parses into MyMark.
		url = TibetUrls.queryQxsMarkUrl();
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "getMyMark:" + resultValue;

		return mapper.readValue(resultValue, MyMark.class);

	}

	/**
	 * 删除我的书签列表
	 * 
	 * @param ids
	 * @return
	 */
	public BaseBean deleteMyMark(final String ids) throws IOException {
		url = TibetUrls.cancelQxsMarksUrl;
		initHttpClientUtil();
		setHeaderMap();
		// Bookmark ids go through idParamsTwo before the cancel endpoint is passed to d.
		httpClientUtil.a(TibetUrls.idParamsTwo(ids));

		String resultValue = httpClientUtil.d(url);

		String logMessage = "deldteMyMark:" + resultValue;

		return mapper.readValue(resultValue, BaseBean.class);
	}

	/**
	 * 查询订购半年包或者包月
	 * 
	 */
	public CartoonWholeSubscription getWholesubscription(final String endDate,
			final String opusId, final String partUserId) throws IOException {
		// endDate, opusId and partUserId go into the query URL in that order.
		url = TibetUrls.queryOpusWholeSubscriptionUrl(endDate, opusId,
				partUserId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.a(url);

		String logMessage = "CartoonWholeSubscription resultValue:" + resultValue;

		// As in most methods here, the result is parsed with no null or empty check.
		return mapper.readValue(resultValue, CartoonWholeSubscription.class);
	}

}
