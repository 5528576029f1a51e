/*
 * Retry handler for the directory: it hides the reload layout and directory content, then sends
 * action -10001 with page params built for currentGroupIndex.
 */
package com.melvenia.android.view;

import android.view.View;

final class ConfirmSubmitClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ConfirmSubmitClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.directoryReloadLayout.setVisibility(View.GONE);
		OpusDetailView.hideDirectoryContent(this.owner);
		this.owner.iCallBack.viewAction(-10001, this.owner
				.buildPageParams(this.owner.currentGroupIndex));
	}
}
