/*
 * Back-button handler for ThemeDetailView: it hides the soft keyboard from the focused view's
 * window when the input method is active, then finishes the hosting activity.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class HideKeyboardFinishListener implements View.OnClickListener {
    final ThemeDetailView owner;

    HideKeyboardFinishListener(ThemeDetailView view) {
	owner = view;
    }

    @Override
    final public void onClick(View v) {
	ThemeDetailView detailView = owner;
	InputMethodManager imm = (InputMethodManager) detailView.activity
		.getSystemService(Context.INPUT_METHOD_SERVICE);
	if (imm != null & imm.isActive()
		&& detailView.activity.getCurrentFocus() != null) {
	    // The keyboard is hidden by window token, so a focused view without a token is skipped and
	    // the activity still finishes.
	    if (detailView.activity.getCurrentFocus().getWindowToken() != null) {
		imm.hideSoftInputFromWindow(detailView.activity
			.getCurrentFocus().getWindowToken(), 0);
	    }
	}
	detailView.activity.finish();
    }
}
