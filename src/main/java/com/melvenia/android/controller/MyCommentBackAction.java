/*
 * Back-button action under R.id.backButton that finishes the comment activity. It implements
 * Action directly, so it keeps its own id field, and its actionBack does nothing.
 */
package com.melvenia.android.controller;

import com.brinevik.framwork.Action;
import com.brinevik.framwork.ActionResult;
import com.brinevik.tibet.R;

final class MyCommentBackAction implements Action<Object, Object> {
    
    final MyCommentActivity activity;
    
    private int backButtonId;
    
    public MyCommentBackAction(MyCommentActivity activity) {
        this.activity = activity;
        backButtonId = R.id.backButton;
    }
    
    @Override
    public final int getActionId() {
        return backButtonId;
    }

    @Override
    public final void action(Object param) {
        // The param is ignored; any call closes the activity.
        activity.finish();        
    }

    @Override
    public final void actionBack(ActionResult<Object> result) {
        
    }
    
}
