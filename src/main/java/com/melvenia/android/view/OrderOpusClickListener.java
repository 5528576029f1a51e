/*
 * Handles the per-opus order button, disabling it first in both branches. Logged-in users see a
 * progress dialog, and action -1179656 is sent with the price, the OPUS_PER order type and
 * isSupportManbiOrder. Signed-out users have the button id saved in pendingAction, and action
 * -1179653 is sent.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.api.enums.OrderType2;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class OrderOpusClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	OrderOpusClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.orderPerOpusButton.setEnabled(false);
		if (NetworkState.isLoggedIn()) {
			ProgressDialogHelp.showProgressDialog(this.owner.mContext);
			this.owner.iCallBack.viewAction(-1179656,
					new String[] { this.owner.opusBaseInfo.product_money,
							OrderType2.OPUS_PER.toString(),
							this.owner.opusBaseInfo.isSupportManbiOrder });
		} else {
			this.owner.pendingAction = R.id.btnOrderPerOpus;
			this.owner.iCallBack.viewAction(-1179653, ViewActionParam
					.getInstance(null, false));
		}
	}
}
