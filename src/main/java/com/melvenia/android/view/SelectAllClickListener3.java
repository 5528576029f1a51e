/*
 * Select-all toggle for the catalogue. A first scan looks for a downloadable item that is still
 * unchecked; if one exists, every downloadable, not-yet-downloaded item is checked and
 * isAllCheckImage is shown. Otherwise it either toasts that nothing can be downloaded or toggles
 * the all-check image.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.cartoon.CartoonCatalogueItem;
import com.melvenia.api.util.ToastUtils;

import java.util.Iterator;

final class SelectAllClickListener3 implements View.OnClickListener {
	final OpusDetailView owner;

	SelectAllClickListener3(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		boolean arrangeAscending = true;
		Iterator localIterator = this.owner.catalogueItems.iterator();
		int numberOfHasOrdered = 0;
		// numberOfHasOrdered is only compared when the scan runs to the end, since any break sends
		// control to the checking branch.
		while (true) {
			if (!localIterator.hasNext()) {
				break;
			}
			CartoonCatalogueItem item = (CartoonCatalogueItem) localIterator
					.next();
			// an unchecked item that can still be downloaded stops the scan
			if ((!item.isChecked)
					&& ((item.orderAndDownloaded == null) || (!item.orderAndDownloaded
							.isDownload()))
					&& (item.isCanDownload)) {
				arrangeAscending = false;
				break;
			}
			if (((item.orderAndDownloaded != null) && (item.orderAndDownloaded
					.isDownload()))
					|| (!item.isCanDownload)) {
				++numberOfHasOrdered;
			}
		}
		if (!arrangeAscending) {
			localIterator = this.owner.catalogueItems.iterator();
			while (localIterator.hasNext()) {
				CartoonCatalogueItem item = (CartoonCatalogueItem) localIterator
						.next();
				if (((item.orderAndDownloaded != null) && (item.orderAndDownloaded
						.isDownload()))
						|| (!item.isCanDownload)) {
					continue;
				}
				item.isChecked = true;
			}
			if (this.owner.directoryAdapter != null) {
				this.owner.directoryAdapter.notifyDataSetChanged();
			}
			this.owner.isAllCheckImage.setVisibility(View.VISIBLE);
		} else if (this.owner.directoryAdapter == null
				|| numberOfHasOrdered == this.owner.directoryAdapter.getCount()) {
			// Reached when every row is downloaded or not downloadable, e.g. 5 rows with 5
			// counted; it returns before viewCallBack.
			ToastUtils.showShort(this.owner.mContext, "\u65e0\u53ef\u4e0b\u8f7d\u4f5c\u54c1");
			return;
		} else {
			// With all downloadable items already checked, a hidden image is simply shown; a
			// visible one means this press unchecks every item and hides the image.
			if (this.owner.isAllCheckImage.getVisibility() == View.GONE) {
				this.owner.isAllCheckImage.setVisibility(View.VISIBLE);
			} else {
				localIterator = this.owner.catalogueItems.iterator();
				while (localIterator.hasNext()) {
					CartoonCatalogueItem item = (CartoonCatalogueItem) localIterator
							.next();
					item.isChecked = false;
				}
				if (this.owner.directoryAdapter != null) {
					this.owner.directoryAdapter.notifyDataSetChanged();
				}
				this.owner.isAllCheckImage.setVisibility(View.GONE);
			}
		}
		this.owner.viewCallBack("1");
	}
}
