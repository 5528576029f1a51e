/*
 * Confirm handler of the purchase prompt. It closes the prompt and then opens the selected item
 * through the handler's owning view.
 */
package com.melvenia.android.view;

import android.view.View;

class PurchaseConfirmClickListener implements View.OnClickListener {
	final PurchaseCheckHandler owner;
	PurchaseConfirmClickListener(PurchaseCheckHandler parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		owner.owner.downloadDialog.dismissDialog();
		owner.owner.openContent(owner.owner.selectedItem);
	}
}
