/*
 * Sort-button handler that flips the download list between ascending and descending order by
 * download index, sorts the list in place and refreshes the adapter. The button's background and
 * label show the opposite order, which is the one the next click will switch to.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.enums.SortOrder;
import com.melvenia.api.util.DownloadIndexAscComparator;
import com.melvenia.api.util.DownloadIndexDescComparator;
import com.brinevik.tibet.R;

import java.util.Collections;
import java.util.Comparator;

class SortToggleClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	SortToggleClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		Comparator comparator = null;
      	// sortOrder must be non-null here, because equals is called on it. Any value other than
      	// ASC switches to ascending.
      	if(owner.sortOrder.equals(SortOrder.ASC)){
      		comparator = new DownloadIndexDescComparator();
      		owner.sortOrder = SortOrder.DESC;

      		owner.orderButton.setBackgroundResource(R.drawable.asc_order_btn_selector);
			owner.orderButton.setText(owner.mContext.getString(R.string.txt_asc));            		
      	} else {
      		comparator = new DownloadIndexAscComparator();
      		owner.sortOrder = SortOrder.ASC;

			owner.orderButton.setBackgroundResource(R.drawable.desc_order_btn_selector);
			owner.orderButton.setText(owner.mContext.getString(R.string.txt_desc));          
      	}

      	// A null or empty list is not sorted, but notifyDataSetChanged still runs afterwards, so
      	// adapter must already be set.
      	if (owner.downloadList != null && owner.downloadList.size() > 0) {
      		Collections.sort(owner.downloadList, comparator);
      	}
      	owner.adapter.notifyDataSetChanged();
	}
}
