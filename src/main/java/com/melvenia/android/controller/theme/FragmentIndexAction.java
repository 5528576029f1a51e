/*
 * Passes an index value to the fragment's view with code 0. ThemeDetailFragment sends it 1114129
 * on create, resume and selection, and 1114130 on pause and unselection. The argument must be an
 * Integer or null.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class FragmentIndexAction extends ActionBase {
	final ThemeDetailFragment fragment;

	public FragmentIndexAction(ThemeDetailFragment fragment) {
		super(1114113);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
		Integer index = (Integer) arg;
		ActionResult<Object> res = new ActionResult<Object>(0, index);
		fragment.baseView.response(getActionId(), res);
	}

	@Override
	public void actionBack(ActionResult res) {
		fragment.baseView.response(getActionId(), res);
	}
}
