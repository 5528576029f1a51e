/*
 * Switches sortOrder between ASC and DESC and re-sorts catalogueItems in place with the matching
 * index comparator. Any value other than ASC becomes ASC. The adapter is notified only when it
 * exists.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.SortOrder;
import com.melvenia.api.util.CatalogueIndexAscComparator;
import com.melvenia.api.util.CatalogueIndexDescComparator;

import java.util.Collections;
import java.util.Comparator;

final class SortToggleClickListener2 implements View.OnClickListener {
	final OpusDetailView owner;

	SortToggleClickListener2(OpusDetailView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		Comparator localComparator;
		if (this.owner.sortOrder.equals(SortOrder.ASC)) {
			localComparator = new CatalogueIndexDescComparator();
			this.owner.showAscOrder();
			this.owner.sortOrder = SortOrder.DESC;
		} else {
			localComparator = new CatalogueIndexAscComparator();
			this.owner.showDescOrder();
			this.owner.sortOrder = SortOrder.ASC;
		}
		// The list is sorted after the header is updated, and positions used by row clicks follow
		// the new order once the adapter is notified.
		Collections.sort(this.owner.catalogueItems, localComparator);
		if (this.owner.directoryAdapter != null) {
			this.owner.directoryAdapter.notifyDataSetChanged();
		}
	}
}
