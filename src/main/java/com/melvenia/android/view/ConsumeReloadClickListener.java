/*
 * On a reload tap, sends action -10000, the code MyConsumeView.response handles as the order-data
 * result, then shows the progress layout and hides the reload layout.
 */
package com.melvenia.android.view;

import android.view.View;

final class ConsumeReloadClickListener implements View.OnClickListener {
    final MyConsumeView owner;

    ConsumeReloadClickListener(MyConsumeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.iCallBack.viewAction(-10000, null);
        this.owner.progressLayout.setVisibility(View.VISIBLE);
        this.owner.reloadLayout.setVisibility(View.GONE);
    }
}
