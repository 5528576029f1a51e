/*
 * Requests ids for the opened work. action ignores its param and sends { channelId, opusId } from
 * the activity as a high-priority request under -1179657. actionBack hands the raw reply to the
 * view under that id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusIdsAction extends ActionBase {

  final OpusDetailActivityByOne activity;

  public OpusIdsAction(final OpusDetailActivityByOne ac) {
    super(-1179657);
    activity = ac;
  }

  @Override
  public void action(Object param) {
    ThreadPools.executeHighPriority(new RequestTask(
        activity.requestManager, getActionId(), new String[]{this.activity.channelId,
          this.activity.opusId}));
  }

  @Override
  public void actionBack(ActionResult result) {
    activity.viewController.response(getActionId(), result);
  }

}
