/*
 * Forwards a back-button tap on JifenDetailView2 to its callback under the back button's id, with
 * no payload.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class JifenDetailBackListener implements View.OnClickListener {
    final JifenDetailView2 owner;

    JifenDetailBackListener(JifenDetailView2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.iCallBack.viewAction(R.id.backButton, null);
    }
}
