/*
 * Jump action on R.id.search that opens SearchActivity from the held MainActivity. The action is
 * tagged for View logging under the SEARCH channel.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.brinevik.tibet.R;

final class SearchJumpAction extends ActionJump<Object, Object> {
    
    final MainActivity activity;
    
    public SearchJumpAction(MainActivity activity) {
        super(R.id.search);
        this.activity = activity;
    }

    @Override
    @LogMoveAction(Channel = LogChannelEnum.SEARCH, moveAction = LogMoveActionEnum.View)
    public final void action(Object state) {
        // The state is ignored; every tap makes the same explicit Intent, using the activity as
        // the launching context.
        Intent intent = new Intent();
        intent.setClass(activity,
                SearchActivity.class);
        activity.startActivity(intent);
    }

}
