/*
 * Back handler for the feedback screen. It hides the soft keyboard using the text box's window
 * token, then finishes the feedback activity.
 */
package com.melvenia.android.view;

import android.view.View;

final class FeedbackBackClick implements View.OnClickListener {
	final FeedbackView feedback;

	FeedbackBackClick(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onClick(View v) {
		feedback.inputMethodManager.hideSoftInputFromWindow(
				feedback.contentEdit.getWindowToken(), 0);
		
		feedback.activity.finish();
	}
}
