/*
 * Reloads the first page of the opus detail on the high-priority pool and forwards the response to
 * the view controller under this action's id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusDetailRefreshAction extends ActionBase<Object, Object> {
   final OpusDetailActivityByOne activity;

   public OpusDetailRefreshAction(OpusDetailActivityByOne activity) {
      super(-6291457);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      ActionRequester requester = this.activity.requestManager;
      int actionId = this.getActionId();
      // The incoming data is ignored; the request parameters are rebuilt from the activity's own
      // state on each call.
      String[] params = OpusDetailActivityByOne.buildFirstPageParams(this.activity);
      ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
   }

   @Override
   public final void actionBack(ActionResult<Object> result) {
      this.activity.viewController.response(this.getActionId(), result);
   }
}
