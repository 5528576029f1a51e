/*
 * Reports a click on the cancel-to-login button to the quick-fail view's callback, using that
 * button's resource id as the action id and sending no data.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class QuickFailCancelListener implements View.OnClickListener
{
    final QuickFailView owner;

    QuickFailCancelListener(QuickFailView quickFailView)
    {
        owner = quickFailView;
    }

    public final void onClick(View v)
    {
        owner.iCallBack.viewAction(R.id.btn_cancel_tologin, null);
    }
}
