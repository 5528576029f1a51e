/*
 * Toggles a subscription for the opus shown on the detail screen. action sends loading value 0 to
 * one view id and queues the request. actionBack forwards the response, sends loading value 1 and
 * posts a toast when the response carries a message.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class SubscribeCheckAction extends ActionBase<Object, Object> {
   final OpusDetailActivityByOne activity;

   public SubscribeCheckAction(OpusDetailActivityByOne activity) {
      super(-1048578);
      this.activity = activity;
   }

   @Override
   public final void action(Object data) {
      // data must be a ViewActionParam that wraps the CartoonBaseInfo of the opus.
      ViewActionParam actionParam = (ViewActionParam)data;
      CartoonBaseInfo baseInfo = (CartoonBaseInfo)actionParam.getParam();
      ActionResult loadingState = new ActionResult(0, Integer.valueOf(0));
      this.activity.viewController.response(-2097154, loadingState);
      String[] params = new String[]{this.activity.channelId, this.activity.opusId, "0", this.activity.tibetChannelId};
      // The third parameter asks for the opposite of the current state: "0" when already
      // subscribed and "1" when not. An unsubscribed opus therefore sends {channelId, opusId, "1",
      // tibetChannelId}.
      if(!baseInfo.isSubscribe()) {
         params[2] = "1";
      }

      if(this.activity.requestManager != null) {
         ActionRequester requester = this.activity.requestManager;
         int actionId = this.getActionId();
         ThreadPools.executeHighPriority(new RequestTask(requester, actionId, params));
      }
   }

   @Override
   public final void actionBack(ActionResult<Object> result) {
      ActionResult loadingState = new ActionResult(0, Integer.valueOf(1));
      this.activity.viewController.response(this.getActionId(), result);
      this.activity.viewController.response(-2097154, loadingState);
      String message = result.message;
      // An empty or "cancel" message shows no toast.
      if(!message.equals("") && !message.equals("cancel") && this.activity.handler != null && this.activity != null) {
         this.activity.handler.post(new ShowMessageRunnable(this, message));
      }
   }
}
