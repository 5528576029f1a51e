/*
 * Secondary-column action under id 338. It delegates to MainActivity.actionBackWithChannel, and
 * its result is routed back to the activity's viewController under the same id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

/**
 * 二级栏目逻辑Action
 * 
 */
final class MainSecondaryAction extends ActionBase<Object, Object> {
	
    final MainActivity activity;

	public MainSecondaryAction(MainActivity activity) {
		super(338);
        this.activity = activity;
	}

	@Override
	public final void action(Object param) {
		MainActivity.actionBackWithChannel(this, param);
	}

	@Override
	public final void actionBack(ActionResult<Object> result) {
        // The id 338 from the constructor is what the view controller uses to route this result.
        activity.viewController.response(this.getActionId(), result);
	}
}
