/*
 * Jump action bound to R.id.backButton that closes the detail activity, whatever state it is
 * given.
 */
package com.melvenia.android.controller;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

final class ManbiDetailBackAction extends ActionJump<Object, Object> {
    
    final ManbiDetailActivity activity;
    
    public ManbiDetailBackAction(ManbiDetailActivity activity) {
        super(R.id.backButton);
        this.activity = activity;
    }

    @Override
    public final void action(Object state) {
        activity.finish();
    }
}
