/*
 * Runnable that asks PurchaseService whether the selected item has been ordered and reports back
 * through the owner's handler. The codes are: what 1 for ordered, 2 for not ordered, and 3 for a
 * failed query, with the error text stored under the bundle key "msg".
 */
package com.melvenia.android.view;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.service.PurchaseService;
import com.brinevik.framwork.ActionResult;

class OrderStatusLoader implements Runnable {
	final LocalDownloadView owner;
	OrderStatusLoader(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void run() {
		// The channel, opus and content ids all come from selectedItem, so it must be set before
		// this runs.
		ActionResult result = new PurchaseService().getContentOrder(owner.selectedItem.channelId, owner.selectedItem.opusId, owner.selectedItem.contentId);
		Message msg = new Message();
		if (result.isSuccess()) {
			ContentOrderBean bean = (ContentOrderBean) result.data;
			// A successful result's data is treated as a ContentOrderBean, and its info decides
			// between codes 1 and 2.
			if (bean.info.getIsOrder()) {
				msg.what = 1;
			} else {
				msg.what = 2;
			}
		} else {
			msg.what = 3;
			Bundle data = new Bundle();
			data.putString("msg", result.message);
			msg.setData(data);
		}
		
		owner.handler.sendMessage(msg);
	}
}
