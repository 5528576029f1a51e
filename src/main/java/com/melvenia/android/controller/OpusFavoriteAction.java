/*
 * Sends a favourite request for an opus and notifies the detail screen twice: once as soon as the
 * request is queued, and again under this action's id with the response.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusFavoriteAction extends ActionBase<Object, BaseBean> {
   final OpusDetailActivityByOne activity;

   public OpusFavoriteAction(OpusDetailActivityByOne activity) {
      super(-10002);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      String[] params = (String[])data;
      ActionRequester requester = this.activity.requestManager;
      int actionId = this.getActionId();
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
      // This runs right after queueing, not after the response. It sends a null result under a
      // separate id, so the view can react before the request completes.
      this.activity.viewController.response(-10014, (ActionResult)null);
   }

   @Override
   public final void actionBack(ActionResult<BaseBean> result) {
      this.activity.viewController.response(this.getActionId(), result);
   }
}
