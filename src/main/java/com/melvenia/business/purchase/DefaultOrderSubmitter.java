/*
 * Stores a submitted order in OrderSession for the payment callbacks. A non-empty ID is saved with
 * its combo flag and extra parameter, while an empty ID clears the current order and the extra
 * parameter.
 */
package com.melvenia.business.purchase;

import com.melvenia.android.model.bean.purchase.OrderValue;
import com.melvenia.common.state.OrderSession;

public final class DefaultOrderSubmitter implements OrderSubmitCallback {
	/**
	 * 订单提交回调
	 */
	@Override
	public final void onOrderSubmit(String orderId, String extraParam, boolean recharge) {
		String logMessage = "orderId==" + orderId;
		OrderSession.setCurrentOrder(null);
		OrderValue order=new OrderValue();
		// A null orderId also passes this test, so it stores an order whose id is null.
		if(!"".equals(orderId))
		{
			order.id=orderId;
			order.isCombo=recharge;	
			OrderSession.setCurrentOrder(order);
			OrderSession.setExtraParam(extraParam);
		}
		else{
			order.id="";
			OrderSession.setCurrentOrder(null);
			OrderSession.setExtraParam("");
		}
	}
}
