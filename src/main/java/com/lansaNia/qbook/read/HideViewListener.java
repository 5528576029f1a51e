/*
 * Click handler that hides the reader's update menu, as message 6 with false does.
 */
package com.lansaNia.qbook.read;

import android.view.View;

final class HideViewListener implements View.OnClickListener {
	final QBookReadActivity activity;

	HideViewListener(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.updateLayout.setVisibility(View.GONE);
	}
}
