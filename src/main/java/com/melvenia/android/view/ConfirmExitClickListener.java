/*
 * Confirm button of the unsent-comment dialog. It closes the dialog if one exists and then
 * finishes the activity, discarding the typed text.
 */
package com.melvenia.android.view;

import android.view.View;

final class ConfirmExitClickListener implements View.OnClickListener {
	final CommentView owner;

	ConfirmExitClickListener(CommentView commentView) {
		owner = commentView;
	}

	@Override
	public final void onClick(View view) {
		if (owner.confirmDialog != null) {
			owner.confirmDialog.dismissDialog();
		}
		if (owner.activity != null) {
			owner.activity.finish();
		}
	}
}
