/*
 * Clears the feedback box's hint when the box gains focus. Losing focus does not restore the hint.
 */
package com.melvenia.android.view;

import android.view.View;

final class ContentFocusListener implements View.OnFocusChangeListener {
	final FeedbackView feedback;

	ContentFocusListener(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			feedback.contentEdit.setHint("");
		}
	}
}
