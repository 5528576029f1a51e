/*
 * Jump action under id 18 that opens SettingActivity, ignoring its state.
 */
package com.melvenia.android.controller;

import android.content.Intent;

import com.melvenia.android.controller.setting.SettingActivity;
import com.melvenia.app.activity.ActionJump;

final class SettingJumpAction extends ActionJump<Object, Object> {
    
    final MainActivity activity;
    
    public SettingJumpAction(MainActivity activity) {
        super(18);
        this.activity = activity;
    }

    @Override
    public final void action(Object state) {
        Intent intent = new Intent();
        // Uses the static MainActivity.instance, not the held activity field, as the launching
        // context, so that static must be set.
        intent.setClass(MainActivity.instance,
                SettingActivity.class);
        MainActivity.instance.startActivity(intent);
    }
}
