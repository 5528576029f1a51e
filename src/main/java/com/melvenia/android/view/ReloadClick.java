/*
 * Reload panel click on the exchange screen. It hides the content and reload panels, shows
 * progress and requests action 2 again, the same steps as ExchangeAgainClick.
 */
package com.melvenia.android.view;

import android.view.View;

@SuppressWarnings("synthetic-access")
final class ReloadClick implements View.OnClickListener {
	final ExchangeView view;

	ReloadClick(ExchangeView view) {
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
