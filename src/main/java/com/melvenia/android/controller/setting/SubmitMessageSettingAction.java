/*
 * Submits message settings. action queues a RequestTask on the default pool with the activity's
 * requestManager, this action's id and the caller's parameters. actionBack forwards the result to
 * the activity's viewController under that id.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.android.model.bean.BaseBean;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 消息设置, 将设置参数交给请求处理的Action类.
 */
final class SubmitMessageSettingAction extends
		ActionBase<Object, ActionResult<BaseBean>> {
	final SettingNotificationActivity notificationActivity;

	public SubmitMessageSettingAction(final SettingNotificationActivity activity) {
		super(1);
        notificationActivity = activity;
	}

	@Override
	public final void action(Object arg) {
        // The argument must be a String[] or null; any other type throws ClassCastException before
        // the task is queued.
        ThreadPools.executeDefault(new RequestTask(notificationActivity.requestManager, getActionId(), (String[]) arg));
	}

	@Override
	public final void actionBack(final ActionResult<ActionResult<BaseBean>> arg) {
        notificationActivity.viewController.response(getActionId(), arg);
	}

}
