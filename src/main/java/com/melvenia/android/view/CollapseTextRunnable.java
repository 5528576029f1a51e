/*
 * Limits the description to three lines when it wraps past three lines, and otherwise hides
 * opusAllText, so both are never adjusted together.
 */
package com.melvenia.android.view;

import android.view.View;

final class CollapseTextRunnable implements Runnable {
	final OpusDetailView owner;

	CollapseTextRunnable(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.opusDescText.getLineCount() > 3) {
			this.owner.opusDescText.setMaxLines(3);
		} else {
			this.owner.opusAllText.setVisibility(View.GONE);
		}
	}
}
