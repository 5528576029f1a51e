/*
 * Action 10000 replays a pending theme-detail jump. Calling action counts as success at once, and
 * any result with code 0 sends view action 18 with the fragment's pendingParam. pendingParam is
 * then cleared, so each stored array leads to at most one replay.
 */
package com.melvenia.android.controller.local;

import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;

final class PendingJumpCallback
    implements Action
{

    public PendingJumpCallback(LocalThemeFragment localthemefragment)
    {
        actionId = 10000;
        fragment = localthemefragment;
    }

    @Override
    public int getActionId()
    {
        return actionId;
    }

    @Override
    public void action(Object obj)
    {
        // Because the result made here always has code 0, calling action always attempts the
        // replay.
        actionBack(new ActionResult(0, null));
    }

    @Override
    public void actionBack(ActionResult actionresult)
    {
        // after a successful login, resume the pending jump to the theme detail page
        if(actionresult != null && actionresult.code == 0 && fragment.pendingParam != null)
        {
            fragment.viewAction(18, ViewActionParam.getInstance(fragment.pendingParam, true));
            fragment.pendingParam = null;
        }
    }

    private int actionId;
    final LocalThemeFragment fragment;
}
