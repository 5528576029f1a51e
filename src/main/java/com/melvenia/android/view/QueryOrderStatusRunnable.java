/*
 * Background query of the order state for the current item; the result reaches delayHandler as a
 * message. what is 1 when ordered, 2 when not, and 3 on failure, with the error text under key
 * msg.
 */
package com.melvenia.android.view;

import android.os.Bundle;
import android.os.Message;

import com.melvenia.android.model.bean.purchase.ContentOrderBean;
import com.melvenia.android.model.service.PurchaseService;
import com.brinevik.framwork.ActionResult;

final class QueryOrderStatusRunnable implements Runnable {
	final OpusDetailView owner;

	QueryOrderStatusRunnable(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// currentItem is read when the task runs, so replacing it before then changes which
		// content is queried.
		ActionResult result = new PurchaseService().getContentOrder(
				Integer.valueOf(this.owner.channelId).intValue(),
				this.owner.opusId, this.owner.currentItem.contentId);
		Message msg = new Message();
		if (result.isSuccess()) {
			ContentOrderBean co = (ContentOrderBean) result.data;
			if (co.info.getIsOrder()) {
				msg.what = 1;
			} else {
				msg.what = 2;
			}
		} else {
			msg.what = 3;
			Bundle b = new Bundle();
			b.putString("msg", result.message);
			msg.setData(b);
		}
		this.owner.delayHandler.sendMessage(msg);
		// isBusy is set only after the message has been queued.
		this.owner.isBusy = true;
	}
}
