/*
 * Reload handler for BaseFavoriteView: it sends action -10000 with no parameter, then shows the
 * progress layout and hides the reload layout.
 */
package com.melvenia.android.view;

import android.view.View;

final class ResetViewClickListener implements View.OnClickListener {
	final BaseFavoriteView owner;

	ResetViewClickListener(BaseFavoriteView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.iCallBack.viewAction(-10000, null);
		this.owner.progressLayout.setVisibility(View.VISIBLE);
		this.owner.reloadLayout.setVisibility(View.GONE);
	}
}
