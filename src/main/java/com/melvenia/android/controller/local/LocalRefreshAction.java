/*
 * Refreshes the download page. It first posts a SelectionUpdateTask to a Handler, then queues a
 * high-priority RequestTask on the activity's request manager. The result comes back through
 * actionBack and goes to the view controller under this action's id.
 */
package com.melvenia.android.controller.local;

import android.os.Handler;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class LocalRefreshAction
    extends ActionBase
{
    final LocalMyDownloadActivity activity;

    public LocalRefreshAction(LocalMyDownloadActivity localmydownloadactivity)
    {
        super(1638408);
        activity = localmydownloadactivity;
    }

    @Override
    public void action(Object obj)
    {
        LocalMyDownloadActivity localmydownloadactivity = activity;
        // new Handler() binds to the calling thread's Looper, so action must run on a thread that
        // has one; the posted selection update runs only after this method returns.
        Handler handler = new Handler();
        handler.post(new SelectionUpdateTask(localmydownloadactivity, true));
        ActionRequester requester = activity.requestManager;
        int i = getActionId();
        // The parameter order is fixed as channelId, opusId, then tibetChannelId; the request
        // handler reads them by position.
        String strAry[] = new String[3];
        strAry[0] = activity.channelId;
        strAry[1] = activity.opusId;
        strAry[2] = activity.tibetChannelId;
        ThreadPools.executeHighPriority(new RequestTask(requester, i, strAry));
    }

    @Override
    public void actionBack(ActionResult actionresult)
    {
        activity.viewController.response(getActionId(), actionresult);
    }
}
