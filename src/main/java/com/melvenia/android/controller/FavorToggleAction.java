/*
 * Toggles the favourite state of the opened work. action sends -2097153 with data 0 to the view,
 * then queues a request built from the activity's ids and a flag. The flag is "1" when the work is
 * not yet a favourite and "0" when it is. actionBack treats any message other than "cancel" as
 * done: it forwards the reply, sends -2097153 with data 1, and posts a toast for a non-empty
 * message.
 */
package com.melvenia.android.controller;

import com.melvenia.android.model.bean.cartoon.CartoonBaseInfo;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 收藏
 * 
 */
final class FavorToggleAction extends ActionBase<Object, Object> {

  final OpusDetailActivityByOne activity;

  public FavorToggleAction(final OpusDetailActivityByOne ac) {
    super(-1048577);
    activity = ac;
  }

  @Override
  public void action(Object param) {
    ViewActionParam vap = (ViewActionParam) param;
    // 业务数据
    CartoonBaseInfo cbi = (CartoonBaseInfo) vap.getParam();

    ActionResult<Object> result = new ActionResult<Object>(0, 0);
    activity.viewController.response(-2097153,
        result);

    // 判断是否是 着迷状态，着迷状态就取消
    final String[] values = new String[4];
    // Order is fixed: channelId, opusId, the favour flag, tibetChannelId.
    values[0] = activity.channelId;
    values[1] = activity.opusId;
    values[2] = "0";

    if (!cbi.isFavor())  {
    	values[2] = "1";
    }
    values[3] = activity.tibetChannelId;

    // With no requestManager, nothing is queued and the view keeps the data-0 state sent above.
    if (activity.requestManager != null) {
      ThreadPools.executeHighPriority(new RequestTask(
          activity.requestManager, getActionId(), values));
    }
  }

  @Override
  public void actionBack(ActionResult<Object> result) {

    String message = result.message;

    // This test passes for every message except "cancel"; on "cancel" the view gets neither the
    // reply nor the data-1 call.
    if (message.equals("")
        || !message.equals("cancel")) {

      ActionResult<Object> resultFlag = new ActionResult<Object>(
          0, 1);

      activity.viewController.response(getActionId(), result);
      activity.viewController.response(
          -2097153, resultFlag);

      // 提示
      if (!message.equals("")
          && !message.equals("cancel") && activity.handler != null) {

        // The toast is posted to the handler rather than shown here, and is skipped when the
        // message is empty or the handler is null.
        activity.handler.post(new FavorToggleCallback(this, message));
      }

    }
  }

}
