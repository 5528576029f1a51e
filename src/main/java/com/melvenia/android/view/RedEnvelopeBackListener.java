/*
 * Forwards back-button clicks on a RedEnvelopeView to its iCallBack under the backButton id, with
 * no arguments.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class RedEnvelopeBackListener implements View.OnClickListener {
    final RedEnvelopeView owner;

    RedEnvelopeBackListener(RedEnvelopeView view) {
	owner = view;
    }

    @Override
    final public void onClick(View v) {
	owner.iCallBack.viewAction(R.id.backButton, null);
    }
}
