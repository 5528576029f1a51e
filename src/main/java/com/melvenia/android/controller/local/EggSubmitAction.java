/*
 * Submits a string-array request from the download screen. action shows a short toast (0 is
 * Toast.LENGTH_SHORT) and unwraps the String[] from the ViewActionParam. It then runs a
 * RequestTask on the high-priority pool, and actionBack returns the result to the view controller.
 */
package com.melvenia.android.controller.local;

import android.widget.Toast;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.log.ViewActionParam;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class EggSubmitAction extends ActionBase {

    final LocalMyDownloadActivity activity;

    public EggSubmitAction(LocalMyDownloadActivity act) {
	super(0x170001);
	this.activity = act;
    }

    public final void action(Object param) {
	Toast.makeText(this.activity, "\u63d0\u4ea4\u9e21\u86cb\u4e2d...", 0).show();
	ViewActionParam viewparam = (ViewActionParam) param;
	ActionRequester action = this.activity.requestManager;
	String[] object = (String[]) viewparam.getParam();
	// The id is written out instead of taken from getActionId. It equals the constructor's value
	// and the one in actionBack, so all three must change together.
	ThreadPools.executeHighPriority(new RequestTask(action, 0x170001, object));
    }

    public final void actionBack(ActionResult ret) {
	this.activity.viewController.response(0x170001, ret);
    }
}
