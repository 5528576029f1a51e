/*
 * Contract for purchases: fetching content order details, submitting, querying, cancelling and
 * paying orders, reading the order type for a content item, and reading the package mode. Every
 * method except getPackageMode returns an ActionResult, so only that call comes back without a
 * status wrapper.
 */
package com.melvenia.android.model.contract;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.purchase.OrderType;
import com.melvenia.android.model.bean.purchase.PackageMode;
import com.brinevik.framwork.ActionResult;

public interface PurchaseService {
	
	ActionResult<ContentOrderBean> getContentOrder(int orderCode, String contentid, String resid);
	
	ActionResult<BaseBean> submitOrder( String orderType, int memTypeId, String memValidityId, int payTypeId, String price,String payNums,String homeClass);
	
	 ActionResult<OrderInfo> queryOrderInfo(String userId, int order, String month,String renew,int autoOrderType);
	
    ActionResult<BaseBean> cancelOrder( String order, String reason);

    ActionResult<BaseBean> payOrder(String userId,String resID,String price);
    
    
    
    ActionResult<OrderType> getOrderType(String userId,String contentId,String reason);

    
    PackageMode getPackageMode();

    
	
}
