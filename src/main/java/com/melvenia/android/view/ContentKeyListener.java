/*
 * Key listener for the feedback box that always returns false, so each key event goes on to the
 * box's normal handling.
 */
package com.melvenia.android.view;

import android.view.KeyEvent;
import android.view.View;

final class ContentKeyListener implements View.OnKeyListener {
	final FeedbackView feedback;

	ContentKeyListener(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}
