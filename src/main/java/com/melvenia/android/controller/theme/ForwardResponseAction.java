/*
 * Sends its argument straight to the fragment's view. action wraps it in an ActionResult with code
 * 0 under the same fixed id it registers with, and makes no request. ThemeDetailFragment registers
 * a separate instance behind a login wrapper.
 */
package com.melvenia.android.controller.theme;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

public final class ForwardResponseAction extends
        ActionBase<Object, Object> {
	final ThemeDetailFragment fragment;

	public ForwardResponseAction(ThemeDetailFragment fragment) {
		super(1191937);
		this.fragment = fragment;
	}

	@Override
    public final void action(final Object arg) {
        ActionResult<Object> res = new ActionResult<Object>(0, arg);
        fragment.baseView.response(1191937, res);
    }

	@Override
    public final void actionBack(final ActionResult<Object> arg) {
        fragment.baseView.response(1191937, arg);
    }

}
