/*
 * Delegates a click to SendComicView.onSendClick, passing the clicked view.
 */
package com.melvenia.android.view;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
	final SendComicView owner;
	PopupClickListener(SendComicView sendcomicView) {
		owner = sendcomicView;
	}
	
	@Override
	public final void onClick(View v) {
		owner.onSendClick(v);
	}
}
