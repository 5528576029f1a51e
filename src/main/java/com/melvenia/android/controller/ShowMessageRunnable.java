/*
 * Shows a message from SubscribeCheckAction as a toast through showRepeated, in the detail
 * activity's context; it is posted to the activity's handler.
 */
package com.melvenia.android.controller;

import com.melvenia.api.util.ToastUtils;

final class ShowMessageRunnable implements Runnable {
   final SubscribeCheckAction action;
   final String message;

   ShowMessageRunnable(SubscribeCheckAction action, String message) {
      this.action = action;
      this.message = message;
   }

   @Override
   public final void run() {
      ToastUtils.showRepeated(this.action.activity, this.message);
   }
}
