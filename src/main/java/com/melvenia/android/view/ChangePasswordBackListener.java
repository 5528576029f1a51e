/*
 * Closes the change-password screen when its back button is clicked. It first hides the soft
 * keyboard, but only when an input method is active and a focused view with a window token exists,
 * and then finishes the owning activity.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ChangePasswordBackListener implements View.OnClickListener {
	final ChangePasswordView owner;
	ChangePasswordBackListener(ChangePasswordView changePasswordView) {
		owner = changePasswordView;
	}
	
	@Override
	public final void onClick(View v) {
		if (owner.activity != null)
        {
            InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null & imm.isActive() && owner.activity.getCurrentFocus() != null && owner.activity.getCurrentFocus().getWindowToken() != null)
            {
                imm.hideSoftInputFromWindow(owner.activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
        // Finishing runs after the keyboard step, whether or not anything was hidden.
        owner.activity.finish();
	}
}
