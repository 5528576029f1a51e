/*
 * Cancel-style button handler that only closes the reader's confirmation dialog, if one exists.
 */
package com.lansaNia.qbook.read;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	final QBookReadActivity activity;

	DialogDismissListener(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.confirmDialog != null)
			activity.confirmDialog.dismissDialog();
	}
}
