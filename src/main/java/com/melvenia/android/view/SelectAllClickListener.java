/*
 * Select-all handler. If any download is unchecked, it checks all of them and shows the
 * all-checked mark. If all are already checked, it shows the mark when it is hidden, or unchecks
 * everything and hides it when it is visible. In every case it ends by updating the selection
 * info.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.android.model.bean.download.DownloadingListTableDto;

class SelectAllClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	SelectAllClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {	
    	// An empty list counts as all selected. So one click only shows the mark, and the next
    	// click hides it again without changing any item.
    	boolean isSelectedAll = true;	
		for (DownloadingListTableDto download : owner.downloadList) {
			if (download.isChecked == false) {
				isSelectedAll = false;
				break;
			}
		}
		
		if (!isSelectedAll) {
			for (DownloadingListTableDto download : owner.downloadList) {
				download.isChecked = true;
			}
			
			if (owner.adapter != null) {
				owner.adapter.notifyDataSetChanged();
			}	
			owner.allCheckImage.setVisibility(View.VISIBLE);
		} else {
			// This covers the case where every item was checked one by one, leaving the mark
			// hidden: the click only shows the mark and keeps all items checked.
			if (owner.allCheckImage.getVisibility() == View.GONE) {
				owner.allCheckImage.setVisibility(View.VISIBLE);
			} else {
				for (DownloadingListTableDto download : owner.downloadList) {
					download.isChecked = false;
				}
				
				if (owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}		
				owner.allCheckImage.setVisibility(View.GONE);
			}
		}
		
		owner.updateSelectionInfo();
	}
}
