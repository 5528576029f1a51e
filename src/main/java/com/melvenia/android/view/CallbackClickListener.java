/*
 * Forwards any click to the owning SendComicView's callback as view action 2 with no payload.
 */
package com.melvenia.android.view;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
	final SendComicView owner;
	CallbackClickListener(SendComicView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.iCallBack.viewAction(2, null);
	}
}
