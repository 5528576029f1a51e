/*
 * Submit handler for the order dialog outside the theme channel. It reads the order recorded in
 * OrderSession; when that order has a non-empty ID, it shows a progress dialog and starts a
 * PurchaseLaunchTask on the default pool with this callback and the ID. An empty or null ID shows
 * the ordered_fail toast and reports error 3 to the listener. The final fields carry the channel,
 * content, operation, plugin and order context into the task, which receives this object.
 */
package com.melvenia.business.purchase;

import com.melvenia.android.model.bean.purchase.OrderInfo;
import com.melvenia.android.model.bean.purchase.OrderValue;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.CmdmApplication;
import com.melvenia.app.iface.ISubmitCallback;
import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.common.state.OrderSession;
import com.melvenia.thread.ThreadPools;
import com.brinevik.tibet.R;

final class PayConfirmCallback implements ISubmitCallback {
	final PurchaseFlow flow;
	final int channelId;
	final String opusId;
	final String contentId;
	final int operationType;
	final int index;
	final int pluginType;
	final OrderInfo orderInfo;
	final PurchaseListener callback;

	PayConfirmCallback(PurchaseFlow flow, int channelId, String opusId, String contentId,
            int operationType,int index, int pluginType, OrderInfo orderInfo, PurchaseListener callback) {
        this.flow = flow;
        this.channelId = channelId;
        this.opusId = opusId;
        this.contentId = contentId;
        this.operationType = operationType;
        this.index = index;
        this.pluginType = pluginType;
        this.orderInfo = orderInfo;
		this.callback = callback;
    }

	@Override
	public final void submit(boolean needAutoOrder) {
		// Set by DefaultOrderSubmitter.onOrderSubmit; when it is null, submit returns without any
		// toast or callback.
		OrderValue orderValue = OrderSession.getCurrentOrder();
		if (null != orderValue) {
			String orderId = orderValue.id;
			if (orderId != null && !"".equals(orderId)) {
				// Shown before the task is queued, so it covers the whole background request.
				ProgressDialogHelp.showProgressDialog(CmdmApplication.getInstance().getCurrentActivityContext());
				ThreadPools.executeDefault(new PurchaseLaunchTask(this, orderId));
			} else {
				String ordered_fail = CmdmApplication.getInstance().getCurrentActivityContext().
						getString(R.string.ordered_fail);
				ToastUtils.showShort(CmdmApplication.getInstance().getCurrentActivityContext(), ordered_fail);
				if (callback != null) {
					// Reason 3 marks a missing order ID, as opposed to the 0 that OrderInfoTask
					// uses for a failed query.
					callback.onError(3, ordered_fail);
				}
			}
		}
	}
}
