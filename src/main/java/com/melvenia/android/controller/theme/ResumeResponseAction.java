/*
 * Wraps its argument in a code-0 result and sends it to the fragment's view. ThemeDetailFragment
 * triggers it with null at the start of onResume, before the base class resumes.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

final class ResumeResponseAction extends ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;

	public ResumeResponseAction(ThemeDetailFragment fragment) {
		super(17825811);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
		ActionResult<Object> res = new ActionResult<Object>(0, arg);
		fragment.baseView.response(getActionId(), res);
	}

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
		fragment.baseView.response(getActionId(), arg);
	}

}
