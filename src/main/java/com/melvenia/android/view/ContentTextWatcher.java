/*
 * Text watcher registered on the feedback box. All three callbacks are empty, so edits to the box
 * trigger no extra work here.
 */
package com.melvenia.android.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ContentTextWatcher implements TextWatcher {
	final FeedbackView feedback;

	ContentTextWatcher(FeedbackView feedback) {
		this.feedback = feedback;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
