/*
 * Sends the code field's current text, untrimmed, to the login verification view's callback, with
 * the confirm button's resource id as the action id.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class VerifyConfirmListener implements View.OnClickListener
{
    final LoginVerifyView owner;

    VerifyConfirmListener(LoginVerifyView loginVerifyView)
    {
        owner = loginVerifyView;
    }

    public final void onClick(View paramView)
    {
        owner.iCallBack.viewAction(R.id.btnConfirm, owner.codeInput.getText().toString());
    }
}
