/*
 * Applies show or hide requests for an order description, then redraws the list. Messages come
 * from OrderItemClickListener.
 */
package com.melvenia.android.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class OrderRefreshHandler extends Handler {
    final PurchaseOrderAdapter adapter;

    OrderRefreshHandler(PurchaseOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Code 0 shows and 1 hides adapter.descView, the description view bound last. Other codes
        // change nothing there.
        super.dispatchMessage(msg);

        switch (msg.what) {
            case 0:
                adapter.descView.setVisibility(TextView.VISIBLE);
                break;
            case 1:
                adapter.descView.setVisibility(TextView.GONE);
                break;
        }
        // Runs for every message, so getView re-sets each description from its order's flag.
        adapter.notifyDataSetChanged();
    }

}
