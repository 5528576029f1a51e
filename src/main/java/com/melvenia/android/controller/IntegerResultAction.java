/*
 * Wraps an Integer into a result with code 0 and sends it straight to the detail screen's view
 * controller, without any background request.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class IntegerResultAction extends ActionBase {
   final OpusDetailActivityByOne activity;

   @Override
   public final void action(Object data) {
      // data must be an Integer or null; any other type throws here.
      Integer value = (Integer)data;
      ActionResult result = new ActionResult(0, value);
      this.activity.viewController.response(this.getActionId(), result);
   }

   public IntegerResultAction(OpusDetailActivityByOne activity) {
      super(-1245185);
      this.activity = activity;
   }

   @Override
   public final void actionBack(ActionResult result) {
      this.activity.viewController.response(this.getActionId(), result);
   }
}
