/*
 * Jump action registered under id 70012 that ignores its state and opens FeedbackActivity from the
 * held MainActivity.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.android.controller.setting.FeedbackActivity;
import com.melvenia.app.activity.ActionJump;

final class FeedbackJumpAction extends ActionJump<Object, Object> {
    
    final MainActivity activity;
    
    public FeedbackJumpAction(MainActivity activity) {
        super(70012);
        this.activity = activity;
    }

    @Override
    public final void action(Object state) {
    		 // The Intent is explicit, naming the target class and using the activity as the
    		 // launching context.
    		 Intent intent = new Intent(); 
             intent.setClass(activity,
                     FeedbackActivity.class);
             activity.startActivity(intent);
    }
}
