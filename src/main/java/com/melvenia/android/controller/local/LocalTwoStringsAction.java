package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.RequestTask;

/**
 * Requests data for the activity's current channel and work; the argument passed in is ignored.
 */
public final class LocalTwoStringsAction
    extends ActionBase
{
    final LocalMyDownloadActivity activity;
 
    public LocalTwoStringsAction(LocalMyDownloadActivity localMyDownloadActivity) {
        super(4194306);
        activity = localMyDownloadActivity;
    }
    
    @Override
    public void action(Object obj) {
        String params[] = {activity.channelId, activity.opusId};
        ThreadPools.executeHighPriority(new RequestTask(activity.requestManager, getActionId(), params));
    }

    @Override
    public void actionBack(com.brinevik.framwork.ActionResult actionresult)
    {
        activity.viewController.response(getActionId(), actionresult);
    }
}
