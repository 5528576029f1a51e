/*
 * Sends a string-array batch request from the download screen. action casts its argument to
 * String[] and runs a RequestTask on the high-priority pool under this action's id, and actionBack
 * hands the ActionResult for that id to the activity's view controller.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class BatchParamAction extends ActionBase
{
	
	final LocalMyDownloadActivity activity;
	
	public BatchParamAction(LocalMyDownloadActivity localmydownloadactivity)
	{
		super(0xffffd8f0);
		activity = localmydownloadactivity;
	}
	
	public final void action(Object obj)
	{
		ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), (String[])obj));
	}
	
	public final void actionBack(ActionResult actionresult)
	{
		activity.viewController.response(getActionId(), actionresult);
	}
}
