/*
 * Starts playback of the opened work with no request. action passes a code-0 result with no data
 * straight to actionBack, then runs the activity's pending action. actionBack reports to the view
 * and may add a second call carrying the activity's state.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class OpusPlayJumpAction extends
    ActionBase<Object, Object> {

  final OpusDetailActivityByOne activity;

  public OpusPlayJumpAction(final OpusDetailActivityByOne ac) {
    super(10000);
    activity = ac;
  }

  @Override
  public void action(Object param) {
    actionBack(new ActionResult<Object>(0, null));
    OpusDetailActivityByOne.runPendingAction(activity);
  }

  @Override
  public void actionBack(ActionResult<Object> result) {
    activity.viewController.response(getActionId(), result);
    // Only states 1 to 4 add the second call. For example, state 3 sends the result and then a
    // result with the same code and data 3; state 0 or 5 sends just the first.
    if (activity.state != 0) {
      if (this.activity.state == 1
          || this.activity.state == 2
          || this.activity.state == 3
          || this.activity.state == 4) {
        ActionResult<Object> resultFlag = new ActionResult<Object>(
            result.code, this.activity.state);
        activity.viewController.response(getActionId(), resultFlag);
      }
    }
  }

}
