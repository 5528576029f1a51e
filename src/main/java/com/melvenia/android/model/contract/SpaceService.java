/*
 * Contract for the user's own space: zone info, coin and integration records, favorites, marks,
 * comments, orders, envelope detail and system remarks, plus deletes and a read marker. No method
 * here takes a user id, unlike CartoonService, so the user is not passed per call.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.BasePagingBean;
import com.melvenia.android.model.bean.HongbaoDetailBean;
import com.melvenia.android.model.bean.SystemRemark;
import com.melvenia.android.model.bean.cartoon.FavorCartoonItem;
import com.melvenia.android.model.bean.purchase.PersonOrder;
import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.android.model.bean.space.IntegrationRateBean;
import com.melvenia.android.model.bean.space.MyCommentItem;
import com.melvenia.android.model.bean.space.MyMark;
import com.melvenia.android.model.bean.space.MyZone;
import com.brinevik.framwork.ActionResult;

public interface SpaceService {
	ActionResult<MyZone> getMyZone();
	
	/**
	 * Coin and integration records share the paging bean of ComicCoinsRecord and take an int page
	 * number and size. getFavorCartoons and getMyComments take their paging values as strings.
	 */
	ActionResult<BasePagingBean<ComicCoinsRecord>> getCoinsRecords(int pageNumber, int pageSize);
	

    ActionResult<BaseBean> removeFavor(long fansId);
    
    ActionResult<MyMark> getMyMark(String contentType);
	ActionResult<BasePagingBean<MyCommentItem>> getMyComments(String pageIndex,
			String pageCount);
	
 	ActionResult<BaseBean> submitZoneInfo(String payMethod,String accountId,String firstName,String pay);
 	
 	/**
 	 * batchDelete takes an array of strings, while deleteOrder takes a single string named list.
 	 */
 	ActionResult<BaseBean> batchDelete(String[] list);
 	
    /**
     * Returns PersonOrder, the same payload type the topic red envelope actions declare for their
     * results.
     */
    ActionResult<PersonOrder> getPersonOrders();
    
	ActionResult<BasePagingBean<ComicCoinsRecord>> getIntegrationRecords(int pageNumber,
			int pageSize);
	
    ActionResult<BaseBean> deleteOrder(String list);
	
    ActionResult<IntegrationRateBean> getIntegrationRate();
    
 	ActionResult<BasePagingBean<FavorCartoonItem>> getFavorCartoons(String pageNumber);
 	
 	ActionResult<HongbaoDetailBean> getHongbaoDetail();
    ActionResult<SystemRemark> getSystemRemark(String queryId);
 	
    ActionResult<BaseBean> markRead(String queryId);

}
