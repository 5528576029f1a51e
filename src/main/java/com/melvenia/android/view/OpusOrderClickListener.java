/*
 * Sends action -1048582 with opusBaseInfo before the login check, so it fires either way;
 * signed-out users additionally get a pending purchase marked.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;

final class OpusOrderClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	OpusOrderClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.iCallBack.viewAction(-1048582, ViewActionParam
				.getInstance(this.owner.opusBaseInfo, false));
		if (!NetworkState.isLoggedIn()) {
			OpusDetailView.markPurchasePending(this.owner);
		}
	}
}
