/*
 * Dismisses the owner's spending confirm dialog when it exists, without sending any action to the
 * callback.
 */
package com.melvenia.android.view;

import android.view.View;

final class SpendingCancelListener implements View.OnClickListener {
    final MyConsumeView owner;

    SpendingCancelListener(MyConsumeView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
    	if (this.owner.confirmDialog != null) {
    		this.owner.confirmDialog.dismissDialog();
        }
    }
}
