/*
 * Action 2097160 queues a background request with its String[] argument and then, without waiting,
 * sends event -10042 with no data to the view controller. The request's own result arrives later
 * through actionBack, under the action's id.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class LocalStringArrayResponseAction
    extends ActionBase
{
    final LocalMyDownloadActivity activity;

    public LocalStringArrayResponseAction(LocalMyDownloadActivity localmydownloadactivity)
    {
        super(2097160);
        activity = localmydownloadactivity;
    }

    @Override
    public void action(Object obj)
    {
        ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), (String[])obj));
        // This notice goes out right after the request is queued, whatever the request's outcome
        // turns out to be.
        activity.viewController.response(-10042, null);
    }

    @Override
    public void actionBack(ActionResult actionresult)
    {
        activity.viewController.response(getActionId(), actionresult);
    }
}
