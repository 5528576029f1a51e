package com.melvenia.business.purchase;

/**
 * Runs submitOrder on a pool thread for a PaySubmitCallback.
 */
final class OrderRequestRunnable implements Runnable {
	final PaySubmitCallback parent;
	final String orderId;

	OrderRequestRunnable(PaySubmitCallback flow, String orderId) {
		this.parent = flow;
		this.orderId = orderId;
	}

	@Override
	public final void run()
	{
		// operationType carries the quality and index the operation code, so they fill
		// submitOrder's quality and operationType slots; the first order's spendingType is used as
		// tibetChannelId. An empty orderList throws here.
		PurchaseFlow.submitOrder(this.parent.flow, this.parent.channelId, this.parent.opusId,
				this.parent.contentId, this.parent.operationType, this.orderId, this.parent.index,
				this.parent.pluginType, this.parent.orderInfo.orderList.get(0).spendingType);
	}
}
