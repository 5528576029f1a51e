/*
 * Places an order for the chosen order type and then closes the detail screen's order dialog if it
 * is set.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.purchase.OrderTypeItem;

final class OrderTypeClickListener2 implements View.OnClickListener{

	/** 外部类 **/
	final OpusDetailView owner;
	final OrderTypeItem orderType;
	
	OrderTypeClickListener2(OpusDetailView opusDetailView,OrderTypeItem type) {
		this.owner = opusDetailView;
		this.orderType = type;
	}

	
	public final void onClick(View v) {
		// The array order is fixed: whole-order id, channel id, opus id, then this item's spending
		// type. It is sent as is with action -10002.
		final String[] params = {
				owner.opusBaseInfo.wholeOrderId,
				owner.channelId,
				owner.opusId,
				orderType.spendingType };
		owner.iCallBack.viewAction(-10002,
				params);
		if(owner.orderDialog != null){
			owner.orderDialog.dismissDialog();
		}
	}

}
