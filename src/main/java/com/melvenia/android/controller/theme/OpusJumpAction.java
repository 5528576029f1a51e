/*
 * Requests the opus detail for the activity. action copies the activity's current opusId into the
 * annotated field, then queues a RequestTask with channelId, opusId and tibetChannelId. actionBack
 * sends the result to the activity's view, and the activity triggers this id in onBaseCreate.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.melvenia.log.OperatorLogKey;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class OpusJumpAction extends ActionBase<Object, Object> {
	final ThemeDetailFragmentActivity activity;
	@OperatorLogKey
	public String opusId = "";

	public OpusJumpAction(ThemeDetailFragmentActivity activity, String opusId) {
		super(-10000);
        this.activity = activity;
        this.opusId = opusId;
    }

	@LogMoveAction(moveAction = LogMoveActionEnum.JUMPTOPAGEEND)
	@Override
    public final void action(final Object arg) {
        // The id given to the constructor is overwritten here, so the field matches the activity's
        // opusId at the time of each call.
        this.opusId = activity.opusId;
        String[] params = new String[] { activity.channelId, activity.opusId,
                activity.tibetChannelId };
        ThreadPools.executeDefault(new RequestTask(activity.logicBase, getActionId(), params));

	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
        activity.baseView.response(getActionId(), arg);
	}
}
