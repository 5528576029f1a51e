/*
 * Loads the detail info of the opened work. action ignores its param and queues a high-priority
 * request under -10000, with params from buildFirstPageParams. actionBack forwards the
 * CartoonDetailInfo reply to the view.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonDetailInfo;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusDetailLoadAction extends
    ActionBase<Object, CartoonDetailInfo> {

  final OpusDetailActivityByOne activity;
  @OperatorLogKey
  public String logKey;

  public OpusDetailLoadAction(final OpusDetailActivityByOne ac,
      String value) {
    super(-10000);
    activity = ac;
    logKey = value;
  }

  /**
   * JUMPTOPAGEEND is recorded when action runs, not when the reply arrives.
   */
  @LogMoveAction(moveAction = LogMoveActionEnum.JUMPTOPAGEEND)
  @Override
  public void action(Object param) {
    ThreadPools.executeHighPriority(new RequestTask(
        activity.requestManager, getActionId(),
        OpusDetailActivityByOne.buildFirstPageParams(activity)));
  }

  @Override
  public void actionBack(ActionResult<CartoonDetailInfo> result) {
    activity.viewController.response(getActionId(), result);
  }

}
