/*
 * Loads message settings off the calling thread. action queues a RequestTask on the default pool
 * with the notification activity's requestManager and this action's id. actionBack hands the
 * MessageSettingList result to the activity's viewController under the same id.
 */
package com.melvenia.android.controller.setting;

import com.melvenia.android.model.bean.setting.MessageSettingList;
import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

/**
 * 消息设置, 通知view加载消息设置的Action类.
 */
final class LoadMessageSettingAction extends ActionBase<Object, MessageSettingList> {
	final SettingNotificationActivity notificationActivity;

	public LoadMessageSettingAction(final SettingNotificationActivity activity) {
		super(2);
        notificationActivity = activity;
	}

	@Override
	public final void action(final Object arg) {
        // A null parameter array is passed, and the argument given to action is ignored.
        ThreadPools.executeDefault(new RequestTask(notificationActivity.requestManager, getActionId(), (String[]) null));
	}

	@Override
	public final void actionBack(final ActionResult<MessageSettingList> arg) {
        notificationActivity.viewController.response(getActionId(), arg);
	}

}
