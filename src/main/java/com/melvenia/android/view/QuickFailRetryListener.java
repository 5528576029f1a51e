/*
 * Reports a retry click to the quick-fail view's callback, using the retry button's resource id as
 * the action id and sending no payload.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class QuickFailRetryListener implements View.OnClickListener
{
    final QuickFailView owner;

    QuickFailRetryListener(QuickFailView quickFailView)
    {
        owner = quickFailView;
    }

    public final void onClick(View v)
    {
        owner.iCallBack.viewAction(R.id.btn_retry, null);
    }
}
