/*
 * Action -10001 opens MainActivity from the init page and then finishes the init page. When the
 * app was launched from a notification, it first copies the notification details into the intent.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

/**
 * 打开首页动作
 */
final class OpenMainAction implements Action<Object, Object> {

    final InitActivity activity;
    /**
     * 动作编码
     */
    private int actionId;

    /**
	 * 构造函数
	 * @param context 初始化页面类
	 */
    public OpenMainAction(InitActivity context) {
        this.activity = context;
        this.actionId = -10001;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final void action(Object obj) {
        // 执行动作
        Intent intent = new Intent(this.activity, MainActivity.class);

        //仅从通知启动的时候做处理，从桌面启动不做处理
        if (this.activity.fromNotification) {
            // Nine extras are copied from InitActivity's fields. MainActivity has to use these
            // exact key names to read them back.
            intent.putExtra("from_notification",
                    this.activity.fromNotification);
            intent.putExtra("type",
                    this.activity.notificationType);
            intent.putExtra("page",
                    this.activity.notificationPage);
            intent.putExtra("channelId",
                    this.activity.channelId);
            intent.putExtra("tibetChannelId",
                    this.activity.tibetChannelId);
            intent.putExtra("opusId", this.activity.opusId);
            intent.putExtra("opusName", this.activity.opusName);
            intent.putExtra("opusUrl", this.activity.opusUrl);
            intent.putExtra("opusDesc", this.activity.opusDesc);
        }
		this.activity.startActivity(intent);
		// extrasCleared is set on the init page after MainActivity has been started and before the
		// init page finishes.
		this.activity.extrasCleared = true;
		this.activity.finish();
    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
    }

}
