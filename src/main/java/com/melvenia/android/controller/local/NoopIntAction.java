/*
 * action only unboxes an Integer argument and sends no request, while actionBack still forwards
 * any result for this id to the view controller.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class NoopIntAction extends ActionBase
{
	
	final LocalMyDownloadActivity activity;
	
	public NoopIntAction(LocalMyDownloadActivity localmydownloadactivity)
	{
		super(1114114);
		activity = localmydownloadactivity;
	}
	
	/**
	 * A non-Integer argument throws ClassCastException, and null throws NullPointerException.
	 */
	public final void action(Object obj)
	{
		((Integer)obj).intValue();
	}
	
	public final void actionBack(ActionResult actionresult)
	{
		activity.viewController.response(getActionId(), actionresult);
	}
}
