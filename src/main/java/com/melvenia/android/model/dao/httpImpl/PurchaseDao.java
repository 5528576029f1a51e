/*
 * Handles paid content. It checks whether a content item is already ordered, places and queries
 * orders, subscribes to and cancels a monthly package, and reads the package status, the spending
 * tip for an action and the login prompt. Each method stores its address in the inherited url
 * field, prepares httpClientUtil and the headers, sends a GET or POST, and maps the JSON reply
 * into a bean with the Jackson mapper. Order data comes from TibetUrls parameter builders, and
 * getUserOrderInfo also reads a partner code from ComicConstants.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.purchase.ActiveBean;
import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.PackageMode;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.PurchaseDao2;
import com.melvenia.api.ComicConstants;
import com.melvenia.api.TibetUrls;

import java.io.IOException;

/**
 * 购买相关数据获取层Dao
 */
public class PurchaseDao extends BaseDao implements PurchaseDao2{

	@Override
	public ContentOrderBean queryContentOrder(int contentId, String userId, String chapterId) throws IOException {
		url = TibetUrls.contentIdIsOrderUrl;
		String urlMessage = "queryContentOrder_url:" + url;
		initHttpClientUtil();
		setHeaderMap();
		// contentId, userId and chapterId go in the POST body, not in the address.
		httpClientUtil.setPostParams(TibetUrls.opusContentParams(contentId, userId, chapterId));
		
		String resultValue = httpClientUtil.doPost(url);
		String logMessage = "queryContentOrder:" + resultValue;
		ContentOrderBean f = mapper.readValue(resultValue,  ContentOrderBean.class);
		return f;
	}
	
	@Override
	public OrderInfo getUserOrderInfo(String opusId, int chapterCount, String beginChapter, String endChapter,int buyType) throws IOException {
		url = TibetUrls.tibetAuthOrderRelationUrl;
		initHttpClientUtil();
		setHeaderMap();
		String partnerCode = null;
		// The partner code is pendingName when that is non-null and non-empty; otherwise it is
		// pendingPath, which is not checked. For example, a pendingName of "" falls back to
		// pendingPath.
		if (ComicConstants.pendingName != null && !ComicConstants.pendingName.equals("")) {
			partnerCode = ComicConstants.pendingName;
		} else {
			partnerCode = ComicConstants.pendingPath;
		}
		// buyType, the chapter range and the partner code all go into one form. chapterCount is
		// sent alongside beginChapter and endChapter without being checked against them here.
		httpClientUtil.setPostParams(TibetUrls.watchParams(opusId, chapterCount, beginChapter, endChapter, buyType, partnerCode));
		
		String resultValue = httpClientUtil.doPost(url);
		String logMessage = "getUserOrderInfo:" + resultValue;
		OrderInfo f = mapper.readValue(resultValue,  OrderInfo.class);
		return f;
	}

	/**
	 * 包月
	 * @param appKey
	 * @param contentID
	 * @return
	 * @throws IOException
	 */
	@Override
	public BaseBean subscribeProduct(String appKey, long contentID) throws IOException{
		url = TibetUrls.subscribeProductUrl;
		initHttpClientUtil();
		// Unlike the other methods, the headers come from getHeaderMap(contentID), while appKey
		// goes in the body.
		setHeaderMap(getHeaderMap(contentID));
		httpClientUtil.setPostParams(TibetUrls.orderMsgParams(appKey));
		String resultValue = httpClientUtil.doPost(url);
		String logMessage = "subscribeProduct:" + resultValue;
		BaseBean f = mapper.readValue(resultValue, BaseBean.class);
		return f;
	}
	
	/**
	 * 退订
	 * @param appKey
	 * @param productId
	 * @param opusId
	 * @return
	 * @throws IOException
	 */
	@Override
	public BaseBean unSubscribeProduct(String appKey, String productId, String opusId) throws IOException{
		url = TibetUrls.unsubscribeProductUrl;	
		initHttpClientUtil();			
		setHeaderMap();
		// The three ids are posted as form fields, and the reply is parsed into a BaseBean.
		httpClientUtil.setPostParams(TibetUrls.productOrderParams(appKey, productId, opusId));
		String resultValue = httpClientUtil.doPost(url);
		BaseBean f = mapper.readValue(resultValue, BaseBean.class);
		return f;
		
	}
	
	/**
	 * 获取包月状态
	 * @return
	 * @throws IOException
	 */
	@Override
	public PackageMode getPackageMode() throws IOException {
		url = TibetUrls.queryPackageStatusUrl;	
		initHttpClientUtil();
		setHeaderMap();
		// This status read is a POST, and this method sets no form parameters for it.
		String resultValue = httpClientUtil.doPost(url);
		
		String logMessage = "getPackageMode:" + resultValue;
		PackageMode p = mapper.readValue(resultValue, PackageMode.class);
		return p;
	}

	/**
	 * 获取执行操作后的信息
	 * @param ItemId 操作的项目id
	 * @param ChapterId 操作的章节id
	 * @param OperateId 进行的操作的id
	 * @return
	 * @throws IOException
	 */
	@Override
	public OrderType getConsumeType(String ItemId, String ChapterId, String OperateId) throws IOException {
		// The item, chapter and operation ids are put into the query address, and the reply is
		// parsed into OrderType.
		url = TibetUrls.querySpendTipUrl(ItemId,ChapterId,OperateId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getConsumeType:" + resultValue;
		OrderType orderType = mapper.readValue(resultValue, OrderType.class);
		return orderType;
	}
	
	/**
	 * 获取登陆弹出框内容
	 * @return
	 * @throws IOException
	 */
	public ActiveBean getActiveBean() throws IOException{
		// Uses a fixed address with no arguments, and the reply becomes an ActiveBean.
		url = TibetUrls.loginPromptBoxUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getActiveBean:" + resultValue;
		ActiveBean activeBean = mapper.readValue(resultValue, ActiveBean.class);
		return activeBean;
	}
}
