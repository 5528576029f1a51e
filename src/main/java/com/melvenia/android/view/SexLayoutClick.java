/*
 * Row click for the sex picker. It opens the sex options popup anchored to the row, with sexView
 * as the target text view.
 */
package com.melvenia.android.view;

import android.view.View;

final class SexLayoutClick implements View.OnClickListener {
	final FeedbackView feedback;

	SexLayoutClick(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onClick(View v) {
		FeedbackView.showOptionsPopup(feedback, feedback.sexOptions,
				feedback.sexView, feedback.sexLayout);
	}
}
