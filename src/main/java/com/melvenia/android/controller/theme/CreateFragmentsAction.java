/*
 * Builds the activity's fragment list on request. Given any non-null argument, action asks the
 * activity for its fragments, stores them in activity.fragments and sends them to the activity's
 * view with code 0; a null argument does nothing. actionBack forwards any result to that view
 * under the same id.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class CreateFragmentsAction extends ActionBase<Object, Object> {
	final ThemeDetailFragmentActivity activity;

	public CreateFragmentsAction(ThemeDetailFragmentActivity activity) {
		super(1048579);
        this.activity = activity;
	}

	@Override
    public final void action(final Object arg) {
        if (arg != null) {
            activity.fragments = activity.getFragements(activity.getContext(), activity.firstNodeList, null);
            ActionResult<Object> res = new ActionResult<Object>(0, activity.fragments);
            activity.baseView.response(getActionId(), res);
        }
    }

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
        activity.baseView.response(getActionId(), arg);
	}
}
