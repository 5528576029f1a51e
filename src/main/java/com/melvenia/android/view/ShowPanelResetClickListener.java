/*
 * Reload handler: it shows waitingProgressLayout and hides reloadLayout before sending action
 * -10000 with no parameter.
 */
package com.melvenia.android.view;

import android.view.View;

final class ShowPanelResetClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	ShowPanelResetClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.waitingProgressLayout.setVisibility(View.VISIBLE);
		this.owner.reloadLayout.setVisibility(View.GONE);
		this.owner.iCallBack.viewAction(-10000, null);
	}
}
