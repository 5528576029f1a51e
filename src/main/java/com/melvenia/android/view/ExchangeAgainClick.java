/*
 * Restarts the exchange screen. It hides the content and reload panels, shows progress, and asks
 * the callback for action 2, whose result ExchangeView.response uses to rebuild the form.
 */
package com.melvenia.android.view;

import android.view.View;

final class ExchangeAgainClick implements View.OnClickListener {
	final ExchangeView view;

	ExchangeAgainClick(ExchangeView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		view.realView.setVisibility(View.GONE);
		view.progressLayout.setVisibility(View.VISIBLE);
		view.reloadLayout.setVisibility(View.GONE);
		view.iCallBack.viewAction(2, null);
	}
}
