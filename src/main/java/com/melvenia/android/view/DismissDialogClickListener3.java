/*
 * Closes the detail screen's order dialog when tapped. It does nothing while that dialog is unset.
 */
package com.melvenia.android.view;

import android.view.View;

final class DismissDialogClickListener3 implements
View.OnClickListener {

	/** 外部类 **/
	final OpusDetailView owner;
	
	DismissDialogClickListener3(OpusDetailView opusDetailView) {
		this.owner = opusDetailView;
	}

	public final void onClick(View v) {
		if (owner.orderDialog != null) {
			owner.orderDialog.dismissDialog();
		}
	}
}
