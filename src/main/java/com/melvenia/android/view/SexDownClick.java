/*
 * Arrow-button click for the sex picker. It opens the sex options popup anchored to the sex row
 * with sexView as the target, exactly as SexLayoutClick does.
 */
package com.melvenia.android.view;

import android.view.View;

final class SexDownClick implements View.OnClickListener {
	final FeedbackView feedback;

	SexDownClick(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onClick(View v) {
		FeedbackView.showOptionsPopup(feedback, feedback.sexOptions,
				feedback.sexView, feedback.sexLayout);
	}
}
