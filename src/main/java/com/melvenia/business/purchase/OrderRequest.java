/*
 * Submits an order to PurchaseService. For plugin type 99 it wraps the submission with
 * purchase-client confirmations queued on the default thread pool. Before submitting, it builds a
 * key from the channel, opus and content IDs and stores the current user's token in userId, which
 * the queued runnables read when they execute.
 */
package com.melvenia.business.purchase;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.android.model.service.PurchaseService;
import com.melvenia.viewer.drm.purchase.PurchaseClient;
import com.melvenia.common.state.UserInfoHolder;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;

public final class OrderRequest {

    /**
     * 获取当前操作用户ID
     */
    String userId = "";

    /**
     * Returns the service result unchanged, including null.
     */
    public final ActionResult<BaseBean> requestOrder(String orderId, int operationType,
            String extraParam, int channelId, String opusId, String contentId, int waytocP,
            String tibetChannelId) {

        String signature = "";// 生成签名
        PurchaseClient cache = new PurchaseClient();
        signature = PurchaseClient.buildKey(channelId, opusId, contentId);
        // Assigned before any runnable is queued, so each runnable sees this request's token.
        userId = PurchaseClient.lookupUserToken(UserInfoHolder.getUserInfo().userId);
        if (waytocP == 99) {
          // Queued before submitOrder and not awaited, so it may run before, during or after the
          // submission.
          ThreadPools.executeDefault(new CacheSaveRunnable(this, cache, signature));
        }

        ActionResult<BaseBean> result =
                new PurchaseService().submitOrder(orderId, operationType, extraParam, channelId,
                        opusId, contentId, tibetChannelId);
        if (result != null) {
            // The retrying confirmation is queued only after a successful submission with code 0.
            if (result.code == 0 && waytocP == 99) {
              ThreadPools.executeDefault(new CacheRemoveRunnable(this, cache, signature));
            }

        }
        return result;
    }

}
