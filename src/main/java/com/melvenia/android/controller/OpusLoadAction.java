/*
 * Queues an opus data request built from the caller's String[] and forwards the result to the
 * detail view controller under this action's id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusLoadAction extends ActionBase<Object, Object> {
   final OpusDetailActivityByOne activity;

   public OpusLoadAction(OpusDetailActivityByOne activity) {
      super(-1179654);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      String[] params = (String[])data;
      // Without a request manager, nothing is queued and nothing is reported to the view.
      if(this.activity.requestManager != null) {
         ActionRequester requester = this.activity.requestManager;
         int actionId = this.getActionId();
         ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
      }

   }

   @Override
   public final void actionBack(ActionResult<Object> result) {
      this.activity.viewController.response(this.getActionId(), result);
   }
}
