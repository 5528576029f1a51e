/*
 * Action 110110 runs a background request for LocalActivity. Its String argument becomes the
 * single request parameter, and a RequestTask on the high-priority pool uses the activity's base
 * view as requester. The result is handed to showBottomItems.
 */
package com.melvenia.android.controller.local;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

public final class LocalActivityRequestAction
    extends ActionBase<Object, Object>
{
    final LocalActivity activity;
 
    public LocalActivityRequestAction(LocalActivity localactivity) {
        super(110110);
        activity = localactivity;
    }
    
    @Override
    public void action(Object obj) {
        String params[] = new String[1];
        params[0] = (String)obj;
        // The id here is the literal 110110 rather than getActionId(); both match the constructor,
        // so a change to one needs the same change to the other.
        ThreadPools.executeHighPriority(new RequestTask(activity.baseView, 110110, params));
    }

    @Override
    public void actionBack(ActionResult<Object> actionresult) {
        activity.showBottomItems(actionresult);
    }
}
