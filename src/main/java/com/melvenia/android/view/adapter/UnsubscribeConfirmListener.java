/*
 * Confirms an unsubscription: sends action -10003 with the order's params to actionListener, then
 * dismisses the adapter's confirm dialog if one is set.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

final class UnsubscribeConfirmListener implements View.OnClickListener {
    final OrderButtonListener parent;

    UnsubscribeConfirmListener(OrderButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        parent.adapter.actionListener.viewAction(-10003, parent.params);
        if (parent.adapter.confirmDialog != null) {
            parent.adapter.confirmDialog.dismissDialog();
        }
    }
}
