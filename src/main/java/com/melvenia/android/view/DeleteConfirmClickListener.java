/*
 * Confirm handler of the delete dialog. It marks the activity as refreshing, refreshes the list,
 * passes the chosen items to the callback, then closes the dialog.
 */
package com.melvenia.android.view;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {
	final DeleteSelectedClickListener owner;
	DeleteConfirmClickListener(DeleteSelectedClickListener parent) {
		owner = parent;
	}
	public void onClick(View v) {
		owner.owner.activity.refreshing = true;
		owner.owner.refreshList();
		// extraList holds the checked items that DeleteSelectedClickListener collected just before
		// opening this dialog.
		owner.owner.iCallBack.viewAction(1114113, owner.owner.extraList);	
		if (owner.owner.confirmDialog != null) {
			owner.owner.confirmDialog.dismissDialog();
		}
	}
}
