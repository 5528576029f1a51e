/*
 * Backs the user's personal space: profile edits, marks, comments, favourites, subscriptions,
 * monthly-plan status, points exchange, system notes, red-packet details, and comic-coin recharge
 * and spending history. Each method writes the inherited url field, prepares httpClientUtil and
 * the headers, sends a GET or POST, and maps the JSON reply with the Jackson mapper. Reads use
 * GET, and changes use POST with form parameters built by TibetUrls; receiveActiveSubmit is the
 * exception and sends a GET. Only updateUserInfo changes local state. Five methods return null for
 * an empty reply instead of parsing it.
 */
package com.melvenia.android.model.dao.httpImpl;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.HongbaoDetailBean;
import com.melvenia.android.model.bean.SystemRemark;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.bean.cartoon.SubscriptionCartoonItem;
import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.android.model.bean.space.IntegrationRateBean;
import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.android.model.bean.space.MyMark;
import com.melvenia.android.model.bean.space.MyZone;
import com.melvenia.android.model.dao.BaseDao;
import com.melvenia.android.model.dao.SpaceDao;
import com.melvenia.api.TibetUrls;
import com.melvenia.common.state.UserInfoHolder;

import java.io.IOException;

import org.codehaus.jackson.type.TypeReference;

public class MySpaceDao extends BaseDao implements SpaceDao {

	/**
	 * 修改个人资料修改
	 */
	@Override
	public BaseBean updateUserInfo(String nickName, String sex, String birthday,
			String comment) throws IOException {
		url = TibetUrls.updateUserInfoUrl;
		initHttpClientUtil();
		setHeaderMap();
		// All four profile fields are posted in one request.
		httpClientUtil.setPostParams(TibetUrls.userInfoParams(nickName, sex, birthday, comment));
		String resultValue = httpClientUtil.doPost(url);
		String logMessage = "updateUserInfo:" + resultValue;
		BaseBean bb = mapper.readValue(resultValue, BaseBean.class);
		// resCode 0 marks success, and only then are the posted values copied into UserInfoHolder,
		// so a rejected edit leaves the local profile as it was.
		if (bb.resCode == 0){
			// 记录本地信息
			UserInfoHolder.setProfile(nickName, sex, birthday, comment);
		}
		return bb;
	}


	/**
	 * 获取我的标记
	 */
	@Override
	public MyMark getMyMark(String phonenumber) throws IOException {
		// The phone number is built into the query address rather than sent as a parameter.
		url = TibetUrls.tibetQueryMyMarkUrl(phonenumber);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMyMark:" + resultValue;
		MyMark myMark = mapper.readValue(resultValue, MyMark.class);				
		return myMark;
	}

	/**
	 * 获取我评论的列表
	 */
	@Override
	public BasePagingBean<MyCommentItem> getMyComment(int pageIndex,
			int pageSize) throws IOException {
		url = TibetUrls.tibetUserQueryCommentUrl(pageIndex, pageSize);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMyComment:" + resultValue;			
		// The TypeReference keeps the element type, so the list holds MyCommentItem beans.
		BasePagingBean<MyCommentItem> f = mapper.readValue(resultValue,
				new TypeReference<BasePagingBean<MyCommentItem>>() {
				});
		return f;  
	}
	
	/**
	 * 获取我的收藏列表
	 */
	@Override
	public  BasePagingBean<FavorCartoonItem> getMyClt(String phonenumber) throws IOException{
		// Takes only a phone number and no paging arguments, unlike getMyComment.
		url = TibetUrls.tibetUserQueryFavorUrl(phonenumber);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMyClt:" + resultValue;
		BasePagingBean<FavorCartoonItem> f = mapper.readValue(resultValue,
				new TypeReference<BasePagingBean<FavorCartoonItem>>() {
				});
		return f; 	
	}
	
	public  BasePagingBean<SubscriptionCartoonItem> getMySubscription(int pageIndex) throws IOException{
		// Only the page index goes into the address; no page size is given here.
		url = TibetUrls.userQuerySubscriptionUrl(pageIndex);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getMySubscription:" + resultValue;
		BasePagingBean<SubscriptionCartoonItem> f = mapper.readValue(resultValue,
				new TypeReference<BasePagingBean<SubscriptionCartoonItem>>() {
				});
		return f; 	
	}
   
	/**
	 * 获取我的空间信息
	 */
	@Override
	public  MyZone getMySpaceInfo()  throws IOException{
		url = TibetUrls.tibetUserQueryMyZoneUrl();
		initHttpClientUtil();
		setHeaderMap();
		String resultValue=httpClientUtil.doGet(url);
		String logMessage = "getMySpaceInfo:" + resultValue;
		MyZone f=null;
		// A null or empty reply skips parsing and returns null, because Jackson throws on empty
		// input. Callers must therefore handle a null MyZone.
		if(resultValue!=null && !resultValue.equals("")){
			f = mapper.readValue(resultValue,MyZone.class);
		}
		return f; 
    }
	
	/**
	 * 删除我的标记
	 */
	@Override
	public  BaseBean  deldteMyMark(String markId)  throws IOException{
		url = TibetUrls.tibetCancelMarksUrl;
		initHttpClientUtil();
		setHeaderMap();
		// Each delete posts the same id string through its own parameter builder: idParamsTwo
		// here, idParamsOne for favourites and idParamsThree for subscriptions. Each builder must
		// stay matched to its address.
		httpClientUtil.setPostParams(TibetUrls.idParamsTwo(markId));
		String resultValue=httpClientUtil.doPost(url);
		String logMessage = "deldteMyMark:" + resultValue;
		BaseBean f=null;
		// Follows the same empty-reply rule as getMySpaceInfo, returning null instead of a
		// BaseBean.
		if(resultValue!=null && !resultValue.equals("")){
			 f = mapper.readValue(resultValue,BaseBean.class);
		}
		return f; 
    }
	
	/**
	 * 删除我的收藏
	 */
	@Override
	public  BaseBean  deldteMyClt(String markId)  throws IOException{
		url = TibetUrls.tibetCancelFavorsUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.setPostParams(TibetUrls.idParamsOne(markId));
		String resultValue=httpClientUtil.doPost(url);
		String logMessage = "deldteMyClt:" + resultValue;
		BaseBean f=null;
		if(resultValue!=null && !resultValue.equals("")){
			 f = mapper.readValue(resultValue,BaseBean.class);
		}
		return f; 
	}
	
	public  BaseBean  deldteMySubscription(String markId)  throws IOException{
		// Cancels a subscription by id and, like the other deletes, returns null on an empty
		// reply.
		url = TibetUrls.cancelSubscriptionsUrl;
		initHttpClientUtil();
		setHeaderMap();
		httpClientUtil.setPostParams(TibetUrls.idParamsThree(markId));
		String resultValue=httpClientUtil.doPost(url);
		String logMessage = "deldteMySubscription:" + resultValue;
		BaseBean f=null;
		if(resultValue!=null && !resultValue.equals("")){
			 f = mapper.readValue(resultValue,BaseBean.class);
		}
		return f; 
	}
	
	/**
	 * 个人包月状态
	 */
	@Override
	public  PersonOrder  getPersonOrder()  throws IOException{
		// Reads the monthly-plan status with a GET, and an empty reply gives null.
		url = TibetUrls.querySubscriptionStatusUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultValue=httpClientUtil.doGet(url);
		
		String logMessage = "getPersonOrder:" + resultValue;
		PersonOrder f=null;
		if(resultValue!=null && !resultValue.equals("")){
			 f = mapper.readValue(resultValue,PersonOrder.class);
		}
		
		return f; 
    }

	@Override
	public IntegrationRateBean getIntegrationRate() throws IOException {
		// Fetches the rate used to exchange points, and the reply is parsed into
		// IntegrationRateBean.
		url = TibetUrls.jifenExchangeStrategyUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getIntegrationRate:" + resultValue;
		IntegrationRateBean bean = mapper.readValue(resultValue, IntegrationRateBean.class);
		return bean;
	}

	@Override
	public BaseBean submitIntegration(long integration) throws IOException {
		url = TibetUrls.jifenSubmitUrl;
		initHttpClientUtil();
		setHeaderMap();
		// The point count is a long, and mbParams turns it into form parameters.
		httpClientUtil.setPostParams(TibetUrls.mbParams(integration));
		String resultValue =  httpClientUtil.doPost(url);
		String logMessage = "submitIntegration:" + resultValue;
		BaseBean bean = mapper.readValue(resultValue, BaseBean.class);
		return bean;
	}
	
	@Override
	public SystemRemark getSystemRemark(String remarkType) throws IOException {
		// remarkType goes into the query address and picks which system note the server returns.
		url = TibetUrls.querySystemRemarkUrl(remarkType);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getSystemRemark:" + resultValue;
		SystemRemark bean = mapper.readValue(resultValue, SystemRemark.class);
		return bean;
	}

	@Override
	public HongbaoDetailBean getHongbaoDetail() throws IOException {
		// Uses a fixed address with no arguments, and the reply becomes a HongbaoDetailBean.
		url = TibetUrls.hongbaoDetailUrl;
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getHongbaoDetail:" + resultValue;
		HongbaoDetailBean bean = mapper.readValue(resultValue, HongbaoDetailBean.class);
		return bean;
	}
	
	@Override
	public BaseBean receiveActiveSubmit(String joinId) throws IOException {
		// joinId travels in the query address of a GET even though this call submits something.
		url = TibetUrls.receiveActiveSubmitUrl(joinId);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "receiveActiveSubmit:" + resultValue;
		BaseBean bean = mapper.readValue(resultValue, BaseBean.class);
		return bean;
	}

	/* (non-Javadoc)
	 * @see com.melvenia.android.model.dao.SpaceDao#getComicCoinRechargeRecord(int, int)
	 */
	@Override
	public BasePagingBean<ComicCoinsRecord> getComicCoinRechargeRecord(int pageIndex, int pageSize) throws IOException {
		// Recharge records and cost records share the ComicCoinsRecord page shape. They differ
		// only in the address, which is built from the same paging arguments.
		url = TibetUrls.queryMbRechargeRecordUrl(pageIndex, pageSize);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getComicCoinRechargeRecord:" + resultValue;
		BasePagingBean<ComicCoinsRecord> bean = mapper.readValue(resultValue, new TypeReference<BasePagingBean<ComicCoinsRecord>>() {});
		return bean;
	}

	/* (non-Javadoc)
	 * @see com.melvenia.android.model.dao.SpaceDao#getComicCoinCostRecord(int, int)
	 */
	@Override
	public BasePagingBean<ComicCoinsRecord> getComicCoinCostRecord(int pageIndex, int pageSize)	throws IOException {
		url = TibetUrls.queryMbCostRecordUrl(pageIndex, pageSize);
		initHttpClientUtil();
		setHeaderMap();
		String resultValue = httpClientUtil.doGet(url);
		String logMessage = "getComicCoinCostRecord:" + resultValue;
		BasePagingBean<ComicCoinsRecord> bean = mapper.readValue(resultValue, new TypeReference<BasePagingBean<ComicCoinsRecord>>() {});
		return bean;
	}	
}
