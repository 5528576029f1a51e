/*
 * Calls PurchaseFlow.submitOrder with the order details held by a PayConfirmCallback plus the
 * given channel key, packaged as a Runnable so it can run on another thread.
 */
package com.melvenia.business.purchase;

/**
 * 启动购买流程的任务
 */
final class PurchaseLaunchTask implements Runnable {
    final PayConfirmCallback holder;
    final String channelKey;
    
    PurchaseLaunchTask(PayConfirmCallback holder, String channelKey) {
        this.holder = holder;
        this.channelKey = channelKey;
    }

    @Override
    public final void run() {
    	// The spending type comes from the first entry of holder.orderInfo.orderList, which must
    	// therefore be non-empty.
    	PurchaseFlow.submitOrder(holder.flow, holder.channelId, holder.opusId, holder.contentId, holder.operationType, channelKey, holder.index, holder.pluginType, holder.orderInfo.orderList.get(0).spendingType);
    }
}
