/*
 * Quality callback that stores the chosen quality on its item. Free items then play online through
 * playerHelper; paid items send action -131073 and mark a purchase pending. markPlaying runs last
 * in both cases.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.app.iface.IQualityCallback;
import com.melvenia.api.enums.NetworkState;
import com.melvenia.log.ViewActionParam;

final class QualityPurchaseCallback implements IQualityCallback {
	final OpusDetailView owner;
	final CartoonCatalogueItem item;

	QualityPurchaseCallback(OpusDetailView owner,
			CartoonCatalogueItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void submitQuality(int quality, boolean needOrder) {
		// The quality is written before branching, so the item carries the choice into either
		// playback or the purchase action.
		this.item.quality = quality;
		if (item.isFree()) {
			this.owner.playerHelper.play(this.owner.playItem,
					item, NetworkState.ONLINE, this.owner, this.owner);
		} else {
			this.owner.iCallBack.viewAction(-131073, ViewActionParam
					.getInstance(null, false));
			OpusDetailView.markPurchasePending(this.owner);
		}
		OpusDetailView.markPlaying(this.owner);
	}
}
