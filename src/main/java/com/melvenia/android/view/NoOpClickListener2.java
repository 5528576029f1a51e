/*
 * Click listener that keeps a reference to the detail view but does nothing when clicked.
 */
package com.melvenia.android.view;

import android.view.View;

final class NoOpClickListener2 implements View.OnClickListener {
	final OpusDetailView owner;

	NoOpClickListener2(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
	}
}
