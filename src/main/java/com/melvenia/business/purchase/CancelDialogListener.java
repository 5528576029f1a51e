/*
 * Cancel-click handler for the order dialog: it tells the listener about the cancellation when one
 * is set, then has the flow close the order and progress dialogs.
 */
package com.melvenia.business.purchase;

import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
	final PurchaseFlow flow;
	final PurchaseListener callback;

	CancelDialogListener(PurchaseFlow flow, PurchaseListener callback) {
		this.flow = flow;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
			if (callback != null) {
				callback.onCancel();
			}
			this.flow.dismissOrderDialog();
	}
}
