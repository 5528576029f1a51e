/*
 * Back-button action that closes the owning activity; its id is fixed through the ActionJump
 * constructor, and the params passed to action are ignored.
 */
package com.melvenia.android.controller.topic;

import com.melvenia.app.activity.ActionJump;
import com.brinevik.tibet.R;

final class BackAction extends ActionJump<Object, Object> {
    final TopicRedEnvelopeActivity activity;

    public BackAction(TopicRedEnvelopeActivity activity) {
        super(R.id.backButton);
        this.activity = activity;
    }
    
    @Override
    public final void action(Object params) {

        this.activity.finish();
    }
}
