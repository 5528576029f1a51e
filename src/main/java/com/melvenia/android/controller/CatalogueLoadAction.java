/*
 * Requests an opus catalogue on the high-priority pool and hands the result to the detail screen's
 * view controller under this action's id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogue;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class CatalogueLoadAction extends ActionBase<Object, CartoonCatalogue> {
   final OpusDetailActivityByOne activity;

   public CatalogueLoadAction(OpusDetailActivityByOne activity) {
      super(-10001);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      ActionRequester requester = this.activity.requestManager;
      int actionId = this.getActionId();
      // The caller must pass a String[]; any other type fails this cast before a request is
      // queued.
      String[] params = (String[])data;
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
   }

   @Override
   public final void actionBack(ActionResult<CartoonCatalogue> result) {
      // Forwards the result unchanged, so the view controller must already be set when this runs.
      this.activity.viewController.response(this.getActionId(), result);
   }
}
