/*
 * Toggles the catalogue between ascending and descending order. catalogueItems is sorted in place
 * with the matching index comparator, and the adapter is refreshed when it exists. Any order other
 * than ASC switches to ASC.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.SortOrder;
import com.melvenia.api.util.CatalogueIndexAscComparator;
import com.melvenia.api.util.CatalogueIndexDescComparator;

import java.util.Collections;
import java.util.Comparator;

final class SortOrderClickListener implements View.OnClickListener {
	final OpusDetailView owner;

	SortOrderClickListener(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Comparator localComparator;
		if (this.owner.sortOrder.equals(SortOrder.ASC)) {
			this.owner.sortOrder = SortOrder.DESC;
			localComparator = new CatalogueIndexDescComparator();
			this.owner.showAscOrder();
		} else {
			this.owner.sortOrder = SortOrder.ASC;
			localComparator = new CatalogueIndexAscComparator();
			this.owner.showDescOrder();
		}
		// Sorting the shared list in place means row positions used by CatalogueItemClickListener
		// follow the new order once the adapter is notified.
		Collections.sort(this.owner.catalogueItems, localComparator);
		if (this.owner.directoryAdapter != null) {
			this.owner.directoryAdapter.notifyDataSetChanged();
		}
	}
}
