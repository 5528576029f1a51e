/*
 * Action 1376257 passes its String[] argument unchanged as the parameters of a high-priority
 * RequestTask on the activity's request manager. The result comes back through actionBack and goes
 * to the view controller under the same id.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class LocalStringArrayAction
    extends ActionBase
{
    final LocalMyDownloadActivity activity;

    public LocalStringArrayAction(LocalMyDownloadActivity localmydownloadactivity)
    {
        super(1376257);
        activity = localmydownloadactivity;
    }

    @Override
    public void action(Object obj)
    {
        ActionRequester requester = activity.requestManager;
        int action = getActionId();
        // The argument must be a String[] or null; any other type fails with ClassCastException
        // before anything is queued.
        String strAry[] = (String[])obj;
        ThreadPools.executeHighPriority(new RequestTask(requester, action, strAry));
    }

    @Override
    public void actionBack(ActionResult actionresult)
    {
        activity.viewController.response(getActionId(), actionresult);
    }
}
