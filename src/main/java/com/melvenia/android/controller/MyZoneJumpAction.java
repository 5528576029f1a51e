/*
 * Jump action on R.id.user that opens MyZoneActivity, but only while NetworkState reports a login.
 * The action is tagged for logging under the MY_SITE channel.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.LogChannelEnum;
import com.melvenia.log.LogMoveAction;
import com.melvenia.log.LogMoveActionEnum;
import com.brinevik.tibet.R;

final class MyZoneJumpAction extends ActionJump<Object, Object> {
    
    final MainActivity activity;
    
    public MyZoneJumpAction(MainActivity activity) {
        super(R.id.user);
        this.activity = activity; 
    }
    
    @Override
    @LogMoveAction(Channel = LogChannelEnum.MY_SITE, moveAction = LogMoveActionEnum.View)
    public final void action(Object state) {
        // When not logged in, the tap does nothing.
        if (NetworkState.isLoggedIn()) {
            // The activity is started through the static MainActivity.appContext, not the held
            // activity, so that static must be set.
            Intent intent = new Intent(MainActivity.appContext, MyZoneActivity.class);
            MainActivity.appContext.startActivity(intent);
        }
    }

}
