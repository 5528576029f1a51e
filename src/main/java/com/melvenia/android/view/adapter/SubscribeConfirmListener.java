/*
 * Confirms a subscription: sends action -10002 with the order's params to the adapter's
 * actionListener, then dismisses the adapter's confirm dialog if one is set.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

final class SubscribeConfirmListener implements View.OnClickListener {
    final OrderButtonListener parent;

    SubscribeConfirmListener(OrderButtonListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        parent.adapter.actionListener.viewAction(-10002, parent.params);
        if (parent.adapter.confirmDialog != null) {
            parent.adapter.confirmDialog.dismissDialog();
        }
    }
}
