/*
 * Handles order actions. Type -10000 lists the user's orders from MySpaceServiceImpl, while
 * -10005, -10002 and -10003 look up an order type, pay, or cancel through PurchaseService using
 * order fields from params. Other types return null. Because switch matching is by value, placing
 * the default label before -10000 changes nothing.
 */
package com.melvenia.android.model.request;

import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.android.model.contract.SpaceService;
import com.melvenia.android.model.service.MySpaceServiceImpl;
import com.brinevik.framwork.ActionCallBack;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;

/**
 * 我的订单相关请求
 *
 */
public final class MixedOrderRequest extends ActionRequester {

	private SpaceService service;
	private PurchaseService secondaryService;

	public MixedOrderRequest(ActionCallBack callBack) {
		super(callBack);
		this.service = new MySpaceServiceImpl();
		this.secondaryService = new PurchaseService();
	}

	@Override
	protected final ActionResult fetchData(int type, String[] params) {
		ActionResult result = null;
		switch (type) {
		case -10005:
			// Three entries are read, so callers pass the pay type, the order id and the order
			// type in that order.
			if(params != null && params.length > 0){
				String payType = params[0];
				String orderId = params[1];
				String orderType = params[2];
				result = this.secondaryService.getOrderType(payType, orderId, orderType);
			}
			break;
		case -10002:
			// Payment reads the same three entries, in the same order, as the order-type lookup.
			if(params != null && params.length > 0){
				String payType = params[0];
				String orderId = params[1];
				String orderType = params[2];
				result = this.secondaryService.payOrder(payType, orderId, orderType);
			}
			break;
		case -10003:
			// Cancelling reads two entries: the order id, then the order type.
			if(params != null && params.length > 0){
				String orderId = params[0];
				String orderType = params[1];
				result = this.secondaryService.cancelOrder(orderId, orderType);
			}
			break;
		default:
			break;
		case -10000:// order list
			result = this.service.getPersonOrders();
			break;
		}
		return result;
	}
}
