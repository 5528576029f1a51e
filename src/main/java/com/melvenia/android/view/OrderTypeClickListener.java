/*
 * Click handler for one order option. It sends the whole-order id, channel id, book opus id and
 * the item's spending type to the callback, then dismisses the order dialog if it exists.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.purchase.OrderTypeItem;

class OrderTypeClickListener implements View.OnClickListener {
	final OrderTypeItem item;
	final LocalDownloadView owner;
	OrderTypeClickListener(LocalDownloadView parent, OrderTypeItem orderTypeItem) {
		owner = parent;
		item = orderTypeItem;
	}
	@Override
	public void onClick(View v) {
		// The four strings are positional, so the receiver of action 2097160 must read them in
		// this order.
		String[] params = new String[]{owner.orderInfo.wholeOrderId, owner.channelId, owner.bookOpusId, item.spendingType};
		owner.iCallBack.viewAction(2097160, params);
		if (owner.orderDialog != null) {
			owner.orderDialog.dismissDialog();
		}
	}
}
