/*
 * Tells the fragment's view to start, sending a code-0 result with no data. The argument, such as
 * the id pair ThemeDetailFragment passes on create, is ignored. actionBack forwards any result
 * under the same id.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class InitResponseAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;

	public InitResponseAction(ThemeDetailFragment fragment) {
		super(-10000);
		this.fragment = fragment;
	}

	@Override
	public final void action(final Object arg) {
		ActionResult<Object> res = new ActionResult<Object>(0, null);
		fragment.baseView.response(getActionId(), res);
	}

	@Override
	public final void actionBack(final ActionResult<Object> arg) {
		fragment.baseView.response(getActionId(), arg);
	}
}
