/*
 * Click handler that opens the feedback view's options popup for the age field, passing the age
 * options, text view and layout.
 */
package com.melvenia.android.view;

import android.view.View;

class ButtonClickForwarderC implements View.OnClickListener {
	final FeedbackView owner;
	ButtonClickForwarderC(FeedbackView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		FeedbackView.showOptionsPopup(owner, owner.ageOptions, owner.ageView, owner.ageLayout);
	}
}
