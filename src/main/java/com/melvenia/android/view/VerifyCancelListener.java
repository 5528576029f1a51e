package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * Reports a cancel click on the login verification screen to its callback, with the cancel
 * button's resource id as the action id and no data.
 */
final class VerifyCancelListener implements View.OnClickListener
{
    final LoginVerifyView owner;

    VerifyCancelListener(LoginVerifyView loginVerifyView)
    {
        owner = loginVerifyView;
    }

    public final void onClick(View paramView)
    {
        owner.iCallBack.viewAction(R.id.btnCancel, null);
    }
}
