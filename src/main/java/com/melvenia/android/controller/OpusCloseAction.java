/*
 * Closes the work's detail view. action sends -131073 to the view when one exists, then runs the
 * activity's pending action in any case. actionBack sends -1179665 when the reply was cancelled or
 * failed.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class OpusCloseAction extends
    ActionBase<Object, Object> {

  final OpusDetailActivityByOne activity;

  public OpusCloseAction(final OpusDetailActivityByOne ac) {
    super(-131073);
    activity = ac;
  }

  @Override
  public void action(Object param) {
    if (activity.viewController != null) {
      // Tells the view to close, then re-issues a pending purchase check.
      activity.viewController.response(-131073, null);
    }
    OpusDetailActivityByOne.runPendingAction(activity);

  }

  @Override
  public void actionBack(ActionResult<Object> result) {
    String message = result.message;
    // The first clause holds only when message is "cancel". "cancel" with success sends; "" with
    // success does not; any message with failure sends.
    if (activity.viewController != null
        && (!message.equals("") && message.equals("cancel") || !result.isSuccess())) {

      activity.viewController.response(
          -1179665, null);
    }

  }

}
