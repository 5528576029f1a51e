/*
 * Passes a cancel tap on LoginView to its callback, using the cancel button's resource id as the
 * action code and no arguments.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class LoginCancelClickListener implements View.OnClickListener {
    final LoginView owner;

    LoginCancelClickListener(LoginView loginView) {
        this.owner = loginView;
    }

    @Override
    public final void onClick(View view) {
        owner.iCallBack.viewAction(R.id.btn_cancel, null);
    }
}
