/*
 * Reloads the bookmark list under id -10000. It sends its String state (the fragment's
 * tibetChannelId) as the only parameter of a high-priority RequestTask. It forwards the reply to
 * the fragment's view.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class MyMarkRefreshAction extends ActionBase {

    final MyMarkFragment owner;

    public MyMarkRefreshAction(MyMarkFragment owner) {
        super(-10000);
        this.owner = owner;
    }

    @Override
    public final void action(Object state) {
        // state must be a String or null; any other type throws ClassCastException.
        ThreadPools.executeHighPriority(new RequestTask(owner.logicBase, getActionId(), new String[] { (String) state }));
    }

    @Override
    public final void actionBack(ActionResult j) {
        owner.baseView.response(getActionId(), j);
    }
}
