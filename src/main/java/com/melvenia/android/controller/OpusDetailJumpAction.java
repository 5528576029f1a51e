/*
 * Jump action under id 1000 that opens OpusDetailActivityByOne for the opus stored on
 * MainActivity. It runs only when NetworkState.hasLoginState() is true.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.app.activity.ActionJump;
import com.melvenia.common.state.NetworkState;

final class OpusDetailJumpAction extends ActionJump<Object, Object> {

    final MainActivity activity;
    
    public OpusDetailJumpAction(MainActivity activity) {
        super(1000);
        this.activity = activity;
    }

    @Override
    public final void action(Object state) {
        if (NetworkState.hasLoginState()) {
            Intent intent = new Intent(MainActivity.appContext, OpusDetailActivityByOne.class);
            // channelId, opusId, opusName and tibetChannelId are read from the activity's fields
            // at the moment of the call. isFromNoti is always true.
            intent.putExtra("channelId", activity.channelId);
            intent.putExtra("opusId", activity.opusId);
            intent.putExtra("opusName", activity.opusName);
            intent.putExtra("tibetChannelId", activity.tibetChannelId);
            intent.putExtra("isFromNoti", true);

            String info = "Jump2DetailAction channelId:"
                    + activity.channelId + ",opusId:"
                    + activity.opusId + ",opusName:"
                    + activity.opusName;
            // Launches through the static appContext, so nothing starts if hasLoginState() is
            // false.
            MainActivity.appContext.startActivity(intent);
        }
    }
}
