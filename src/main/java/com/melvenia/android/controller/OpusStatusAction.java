/*
 * Fetches the current status of an opus and brackets the request with loading signals. action
 * sends loading value 0 to three view ids and then queues the request. actionBack sends value 1 to
 * the same ids before deciding what to forward.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusStatusAction extends ActionBase<Object, Object> {
   final OpusDetailActivityByOne activity;

   public OpusStatusAction(OpusDetailActivityByOne activity) {
      super(-1179653);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      // The parameters come only from the activity (channel id, opus id and tibet channel id); the
      // incoming data is unused.
      String[] params = new String[]{this.activity.channelId, this.activity.opusId, this.activity.tibetChannelId};
      ActionResult loadingState = new ActionResult(0, Integer.valueOf(0));
      this.activity.viewController.response(-2097154, loadingState);
      this.activity.viewController.response(-2097153, loadingState);
      this.activity.viewController.response(-1179655, loadingState);
      // If requestManager is null, nothing is queued and this method leaves the three ids at value
      // 0.
      if(this.activity.requestManager != null) {
         ActionRequester requester = this.activity.requestManager;
         int actionId = this.getActionId();
         ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
      }
   }

   @Override
   public final void actionBack(ActionResult<Object> result) {
      ActionResult loadingState = new ActionResult(0, Integer.valueOf(1));
      if(this.activity.viewController != null) {
         this.activity.viewController.response(-2097154, loadingState);
         this.activity.viewController.response(-2097153, loadingState);
         this.activity.viewController.response(-1179655, loadingState);
      }

      String message = result.message;
      // A message of "" is already not "cancel", so the test reduces to success with a message
      // other than "cancel". A successful result with message "" is forwarded, while a "cancel" or
      // failed result signals -1179665 with a null result.
      if(this.activity.viewController != null && (message.equals("") || !message.equals("cancel")) && result.isSuccess()) {
         if(this.activity.viewController != null) {
            this.activity.viewController.response(this.getActionId(), result);
         }
      } else if(this.activity.viewController != null) {
         // With no view present, nothing is signalled here.
         this.activity.viewController.response(-1179665, (ActionResult)null);
      }

   }
}
