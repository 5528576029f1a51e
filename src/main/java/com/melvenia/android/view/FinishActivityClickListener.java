/*
 * Closes the screen by finishing mContext, which must be an Activity or the cast throws
 * ClassCastException.
 */
package com.melvenia.android.view;

import android.app.Activity;
import android.view.View;

final class FinishActivityClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	FinishActivityClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		((Activity) this.owner.mContext).finish();
	}
}
