/*
 * Requests the data for a quick group chosen on the detail screen and forwards the response to the
 * view controller under this action's id.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.QuickGroupInfo;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class QuickGroupAction extends ActionBase<Object, Object> {
   final OpusDetailActivityByOne activity;

   public QuickGroupAction(OpusDetailActivityByOne activity) {
      super(-1114113);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      // A null selection is ignored: no request is queued and no signal is sent.
      if(data != null) {
         // The activity builds the parameters, keyed by the group's index.
         String[] params = this.activity.buildParams(((QuickGroupInfo)data).index);
         ActionRequester requester = this.activity.requestManager;
         int actionId = this.getActionId();
         ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
         // Sent with a null result immediately after queueing, before the response arrives.
         this.activity.viewController.response(-1114114, (ActionResult)null);
      }
   }

   @Override
   public final void actionBack(ActionResult<Object> result) {
      this.activity.viewController.response(this.getActionId(), result);
   }
}
