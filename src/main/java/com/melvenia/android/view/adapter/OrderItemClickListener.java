/*
 * Toggles an order row's description when the row is tapped. It flips the order's flag and tells
 * the adapter's refresh handler to show or hide the description.
 */
package com.melvenia.android.view.adapter;

import android.os.Message;
import android.view.View;

final class OrderItemClickListener implements View.OnClickListener {
    final PurchaseOrderAdapter adapter;

    OrderItemClickListener(PurchaseOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The tag is the row position set by PurchaseOrderAdapter.getView.
        int index = (Integer) v.getTag();

        // An expanded order sends 1 to hide its description; a collapsed one sends 0 to show it.
        // The handler runs after onClick returns, so the redraw sees the flipped flag.
        if (adapter.orders.get(index).flag == true) {
            Message fromMsg = adapter.refreshHandler.obtainMessage();
            fromMsg.what = 1;
            adapter.refreshHandler.sendMessage(fromMsg);
            adapter.orders.get(index).flag = false;
        } else {
            Message fromMsg = adapter.refreshHandler.obtainMessage();
            fromMsg.what = 0;
            adapter.refreshHandler.sendMessage(fromMsg);
            adapter.orders.get(index).flag = true;

        }

    }
}
