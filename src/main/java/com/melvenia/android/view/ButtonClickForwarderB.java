/*
 * Click handler that opens the feedback view's options popup for the question field, passing the
 * question options, text view and layout.
 */
package com.melvenia.android.view;

import android.view.View;

class ButtonClickForwarderB implements View.OnClickListener {
	final FeedbackView owner;
	ButtonClickForwarderB(FeedbackView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		FeedbackView.showOptionsPopup(owner, owner.questionOptions, owner.questionView, owner.questionLayout);
	}
}
