/*
 * Delegates a click to SendComicView.onSendClick, passing the clicked view unchanged.
 */
package com.melvenia.android.view;

import android.view.View;

final class ViewClickListener implements View.OnClickListener {
	final SendComicView owner;
	
	ViewClickListener(SendComicView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.onSendClick(v);
	}
}
