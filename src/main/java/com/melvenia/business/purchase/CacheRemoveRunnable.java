/*
 * Background task that calls the purchase client's retrying confirmation with the order request's
 * user ID and the key given at construction.
 */
package com.melvenia.business.purchase;

import com.melvenia.viewer.drm.purchase.PurchaseClient;

final class CacheRemoveRunnable implements Runnable {
    final OrderRequest request;
    final PurchaseClient cache;
    final String key;

    CacheRemoveRunnable(OrderRequest request, PurchaseClient cache, String key) {
        this.request = request;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void run() {
        // Reads userId when the task runs, not when it is built.
        cache.confirmPurchaseWithRetry(request.userId, key);
    }
}
