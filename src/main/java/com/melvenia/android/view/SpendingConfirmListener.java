/*
 * Confirms a spending choice: packs the static order id, the order type as text and this item's
 * spending type into a three-element array in that order. It sends the array as action -10002,
 * which MyConsumeView.response handles as the order result, then closes the dialog.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.purchase.OrderTypeItem;

final class SpendingConfirmListener implements View.OnClickListener {
	final MyConsumeView owner;
	final OrderTypeItem item;
	
    SpendingConfirmListener(MyConsumeView owner, OrderTypeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
    	String[] spendings = new String[3];
    	spendings[0] = MyConsumeView.orderId;
    	spendings[1] = String.valueOf(MyConsumeView.orderType);
    	spendings[2] = item.spendingType;
        this.owner.iCallBack.viewAction(-10002, spendings);
        if (this.owner.confirmDialog != null) {
        	this.owner.confirmDialog.dismissDialog();
        }
    }
}
