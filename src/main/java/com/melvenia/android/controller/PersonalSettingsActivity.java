/*
 * Personal settings screen. It builds PersonalSettingsView, registers icon-load, back and save
 * actions, and uses SaveRequest as its request manager. After creation it hands the launch intent
 * to the view as a code-0 result under id -10000, then dispatches action -10001.
 */
package com.melvenia.android.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import com.melvenia.android.model.request.SaveRequest;
import com.melvenia.android.view.PersonalSettingsView;
import com.brinevik.framwork.ActionRequester;
import com.brinevik.framwork.ActionResult;
import com.brinevik.framwork.BaseActivity;
import com.brinevik.framwork.BaseView;

public class PersonalSettingsActivity extends BaseActivity {

    // Hides the soft keyboard of the focused view, if shown.
    static void hideSoftInput(PersonalSettingsActivity activity) {
        // Looks the service up by its name string. Hiding needs a focused view that has a window
        // token, and flag 0 passes no extra hide options.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
        if (imm != null & imm.isActive() && activity.getCurrentFocus() != null
                && activity.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    protected final BaseView createView() {
        return new PersonalSettingsView(this).setCallBack(this);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        registerAction(new UserIconLoadAction(this));
        registerAction(new BackButtonJump(this));
        registerAction(new SaveUserInfoAction(this));
    }

    @Override
    protected final void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        Intent intent = this.getIntent();
        // The intent reaches the view directly through response, without going through the request
        // manager. It arrives before action -10001 is dispatched.
        ActionResult<Intent> result = new ActionResult<Intent>(0, intent);
        this.viewController.response(-10000, result);
        viewAction(-10001, null);
    }

    @Override
    protected final ActionRequester createRequestManager() {
        return new SaveRequest(this);
    }
}
