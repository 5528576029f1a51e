/*
 * Forwards a back-button tap on the consumption screen to the owner's callback under the back
 * button's id, with no payload.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class ConsumeBackClickListener implements View.OnClickListener {
    final MyConsumeView owner;

    ConsumeBackClickListener(MyConsumeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.iCallBack.viewAction(R.id.backButton, null);
    }
}
