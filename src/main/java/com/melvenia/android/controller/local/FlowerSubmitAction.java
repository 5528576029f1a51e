/*
 * Submits a string-array request from the download screen. action shows a short toast and unwraps
 * the String[] carried by the ViewActionParam. It then queues a high-priority RequestTask, and
 * actionBack forwards the result to the view controller.
 */
package com.melvenia.android.controller.local;

import android.widget.Toast;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class FlowerSubmitAction extends ActionBase {

    final LocalMyDownloadActivity activity;

    public FlowerSubmitAction(LocalMyDownloadActivity act) {
	super(0x160001);
	this.activity = act;
    }

    public final void action(Object param) {
	Toast.makeText(this.activity, "\u63d0\u4EA4\u9C9C\u82B1\u4E2D...", 0).show();
	ViewActionParam viewparam = (ViewActionParam) param;
	ActionRequester action = this.activity.requestManager;
	String[] object = (String[]) viewparam.getParam();
	// The literal id matches the constructor argument and actionBack's id. Changing only one would
	// send the result under a different id than the request.
	ThreadPools.executeHighPriority(new RequestTask(action, 0x160001,
		object));
    }

    public final void actionBack(ActionResult param) {
	this.activity.viewController.response(0x160001, param);
    }
}
