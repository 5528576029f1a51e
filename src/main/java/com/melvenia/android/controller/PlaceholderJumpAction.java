/*
 * Jump action registered under id 1011 whose action method does nothing with the state it
 * receives.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionJump;

final class PlaceholderJumpAction extends ActionJump<Object, Object> {
    
    final MainActivity activity;
    
    public PlaceholderJumpAction(MainActivity activity) {
        super(1011);
        this.activity = activity; 
    }

    @Override
    public final void action(Object state) {
    }

}
