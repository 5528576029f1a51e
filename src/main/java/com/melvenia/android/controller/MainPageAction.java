/*
 * Home-page action under id 30. action hands itself and its parameter to MainActivity's static
 * actionBackWithChannel. actionBack sends the result to the activity's viewController under the
 * same id.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionBase;
import com.brinevik.framwork.ActionResult;

/**
 * 首页逻辑Action
 * 
 */
final class MainPageAction extends ActionBase<Object, Object> {

    final MainActivity activity;

    public MainPageAction(MainActivity activity) {
        super(30);
        this.activity = activity;
    }

    @Override
    public final void action(Object param) {
        MainActivity.actionBackWithChannel(this, param);
    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
        // getActionId returns the 30 passed to super, so the view controller matches this reply to
        // the home page.
        activity.viewController.response(this.getActionId(), result);
    }
}
