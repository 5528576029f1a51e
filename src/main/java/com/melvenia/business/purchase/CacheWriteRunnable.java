/*
 * Background task that confirms one purchase twice for the user and signature given at
 * construction: first with the plain confirmation, then with the retrying one.
 */
package com.melvenia.business.purchase;

import com.melvenia.viewer.drm.purchase.PurchaseClient;

final class CacheWriteRunnable implements Runnable {
    final OrderInfoTask orderTask;
    final String signature;
    final PurchaseClient cache;
    final String userId;

    CacheWriteRunnable(OrderInfoTask orderTask, PurchaseClient cache, String userId,
            String signature) {
        this.orderTask = orderTask;
        this.cache = cache;
        this.userId = userId;
        this.signature = signature;
    }

    @Override
    public final void run() {
        // Both calls run in this order on the same pool thread.
        cache.confirmPurchase(this.userId, this.signature);
        cache.confirmPurchaseWithRetry(this.userId, this.signature);
    }
}
