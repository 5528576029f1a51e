/*
 * Back button handler that hides the soft keyboard using the back button's window token, then
 * finishes the exchange activity.
 */
package com.melvenia.android.view;

import android.view.View;

final class ExchangeBackClick implements View.OnClickListener {
	final ExchangeView view;

	ExchangeBackClick(ExchangeView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.inputMethodManager.hideSoftInputFromWindow(view.backButton
				.getWindowToken(), 0);
		view.activity.finish();
	}
}
