/*
 * Starts downloading the checked catalogue items. With storage available, it gathers the checked
 * items into pendingItems and checks whether any of them is paid. It then sends them with action
 * -1179650, with a flag derived from isFirstLoad and isOrderBy, and resets those flags afterwards.
 * Both the sent and the empty outcomes end with viewCallBack; the no-storage path only shows a
 * toast.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.common.state.NetworkState;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.log.ViewActionParam;
import com.melvenia.service.download.DownloadManager;

import java.util.ArrayList;
import java.util.Iterator;

final class DownloadSelectedClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	DownloadSelectedClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		DownloadManager.getInstance(this.owner.mContext);
		if (DownloadManager.isStorageAvailable()) {
			// pendingItems is replaced on each click, so earlier selections are not carried over.
			this.owner.pendingItems = new ArrayList<CartoonCatalogueItem>();
			Iterator localIterator = this.owner.catalogueItems.iterator();
			while (localIterator.hasNext()) {
				CartoonCatalogueItem item = (CartoonCatalogueItem) localIterator
						.next();
				if (item.isChecked) {
					this.owner.pendingItems.add(item);
				}
			}
			if (this.owner.pendingItems.size() > 0) {
				if (this.owner.directoryAdapter != null) {
					this.owner.directoryAdapter.notifyDataSetChanged();
				}
				// The first non-free item clears isFirstLoad and ends the scan; e.g. free, paid,
				// free clears it at index 1.
				for (int i = 0;; ++i) {
					if (i >= this.owner.pendingItems.size()) {
						break;
					}
					if (!((CartoonCatalogueItem) this.owner.pendingItems.get(i))
							.isFree()) {
						this.owner.isFirstLoad = false;
						break;
					}
				}
				for (int i = 0; i < this.owner.pendingItems.size()
						&& ((CartoonCatalogueItem) this.owner.pendingItems.get(i)).pluginType != 99; ++i) {
				}
				// The flag is true only when every pending item is free and isOrderBy is false.
				if ((!this.owner.isFirstLoad)
						|| (this.owner.isOrderBy)) {
					this.owner.iCallBack.viewAction(-1179650, ViewActionParam
							.getInstance(this.owner.pendingItems, false));
				} else {
					this.owner.iCallBack.viewAction(-1179650, ViewActionParam
							.getInstance(this.owner.pendingItems, true));
				}
				// isFirstLoad is set back to true after sending, ready for the next click.
				this.owner.isFirstLoad = true;
				OpusDetailView.resetOrderBy(this.owner);
				if (!NetworkState.isLoggedIn()) {
					OpusDetailView.markPurchasePending(this.owner);
				}
			} else {
				ToastUtils.showShort(this.owner.mContext, "\u672a\u9009\u4e2d\u4efb\u4f55\u9879\uff01");
			}
			this.owner.viewCallBack("1");
		} else {
			ToastUtils.showShort(this.owner.mContext, "\u5b58\u50a8\u5361\u7a7a\u95f4\u4e0d\u8db3\uff0c\u4e0b\u8f7d\u5931\u8d25\uff01");
		}
	}
}
