/*
 * Background task that calls the purchase client's plain confirmation with the order request's
 * user ID and the stored key, reading userId when it runs.
 */
package com.melvenia.business.purchase;

import com.melvenia.viewer.drm.purchase.PurchaseClient;

final class CacheSaveRunnable implements Runnable {
    final OrderRequest request;
    final String key;
    final PurchaseClient cache;

    CacheSaveRunnable(OrderRequest request, PurchaseClient cache, String key) {
        this.request = request;
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final void run() {
        cache.confirmPurchase(request.userId, key);
    }
}
