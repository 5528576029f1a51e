/*
 * Quality callback that records the chosen quality on its item, marks the owner as playing and
 * starts online playback through playerHelper. Unlike QualityPurchaseCallback, it never checks
 * whether the item is free.
 */
package com.melvenia.android.view;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.app.iface.IQualityCallback;
import com.melvenia.api.enums.NetworkState;

final class QualitySubmitCallback implements IQualityCallback {
	final OpusDetailView owner;
	final CartoonCatalogueItem item;

	QualitySubmitCallback(OpusDetailView owner,
			CartoonCatalogueItem item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void submitQuality(int quality, boolean needReset) {
		this.item.quality = quality;
		OpusDetailView.markPlaying(this.owner);
		this.owner.playerHelper.play(this.owner.playItem,
				this.item, NetworkState.ONLINE, this.owner, this.owner);
	}
}
