/*
 * Close-click handler with the same steps as the cancel handler: the optional listener
 * cancellation comes first, then the flow dismisses the order and progress dialogs.
 */
package com.melvenia.business.purchase;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
	final PurchaseFlow flow;
	final PurchaseListener callback;

	CloseDialogListener(PurchaseFlow flow, PurchaseListener callback) {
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
