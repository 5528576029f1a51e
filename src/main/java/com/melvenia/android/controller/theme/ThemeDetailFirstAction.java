/*
 * Queues a RequestTask on the default pool with the activity's logicBase, this id and the caller's
 * String[] parameters, and forwards any result to the activity's view. A non-null argument of any
 * other type throws ClassCastException.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.melvenia.thread.ThreadPools;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.RequestTask;

final class ThemeDetailFirstAction extends
        ActionBase<Object, Object> {
	final ThemeDetailFragmentActivity activity;

	public ThemeDetailFirstAction(ThemeDetailFragmentActivity activity) {
		super(-1048579);
        this.activity = activity;
    }

	@Override
    public final void action(final Object arg) {
        ThreadPools.executeDefault(new RequestTask(activity.logicBase, getActionId(), (String[]) arg));
    }

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
        activity.baseView.response(getActionId(), arg);
	}

}
