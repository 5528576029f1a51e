/*
 * Background Runnable that PurchaseService queues after a successful, usable order-info result; it
 * records the product in HistoryModel along with the current OrderSession secret.
 */
package com.melvenia.android.model.service;

import com.melvenia.app.CmdmApplication;
import com.melvenia.common.state.OrderSession;

final class SubscribeTask implements Runnable {
    
    final PurchaseService outerService;
    
    final int productType;
    final String contentId;
    final String orderId;
    
    SubscribeTask(PurchaseService outerService, int productType, String contentId,
            String orderId) {
        super();
        this.outerService = outerService;
        this.productType = productType;
        this.contentId = contentId;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        HistoryModel history = new HistoryModel(CmdmApplication.getInstance());
        // contentId holds the productId and orderId holds the extendInfo that were passed to
        // queryOrderInfo.
        history.addHistoryRecord(productType, contentId, orderId, OrderSession.getSessionSecret());
    }

}
