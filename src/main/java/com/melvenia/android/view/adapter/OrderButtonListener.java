/*
 * Handles a tap on an order's button by asking for confirmation. A subscribed order asks to
 * unsubscribe and any other asks to subscribe. The chosen confirm listener gets this object so it
 * can reach the adapter and the params. The dialog is stored on the adapter so that listener can
 * dismiss it.
 */
package com.melvenia.android.view.adapter;

import android.view.View;

import com.melvenia.api.enums.PromptType;
import com.melvenia.app.view.ConfirmDialog;
import com.brinevik.tibet.R;

final class OrderButtonListener implements View.OnClickListener {
    final PurchaseOrderAdapter adapter;
    final boolean subscribed;
    /**
     * Product id, product type and a fixed "0", built by PurchaseOrderAdapter.getView.
     */
    final String[] params;

    OrderButtonListener(PurchaseOrderAdapter adapter, final boolean subscribed, final String[] params) {
        this.adapter = adapter;
        this.subscribed = subscribed;
        this.params = params;
    }

    @Override
    public final void onClick(View v) {
        // The button's meaning follows the order's state when the row was bound: subscribed leads
        // to the unsubscribe confirmation.
        if (subscribed) {
            UnsubscribeConfirmListener unSubscribeConfirmListener = new UnsubscribeConfirmListener(this);
            // The cancel button gets no listener.
            adapter.confirmDialog = new ConfirmDialog(adapter.context, PromptType.NOTIFICATION, "您确定要退订该套餐？", adapter.context.getResources().getString(R.string.txt_btn_confirm), unSubscribeConfirmListener, adapter.context.getResources().getString(R.string.txt_btn_cancel), null);
            adapter.confirmDialog.showDialog();
        } else {
            SubscribeConfirmListener subscribeConfirmListener = new SubscribeConfirmListener(this);
            adapter.confirmDialog = new ConfirmDialog(adapter.context, PromptType.NOTIFICATION, "您确定要订购该套餐？", adapter.context.getResources().getString(R.string.txt_btn_confirm), subscribeConfirmListener, adapter.context.getResources().getString(R.string.txt_btn_cancel), null);
            adapter.confirmDialog.showDialog();
        }
    }
}
