/*
 * Opens the item a user taps in CartoonListFragment's click-sorted list. It maps the tapped row to
 * the fragment's accumulated click items and passes the item to openCartoonItem.
 */
package com.melvenia.tibet.recommend;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvenia.android.model.bean.cartoon.CartoonItem;

/**
 * <p>[功能说明] Click item点击监听器
 */
final class ListClickItemClickListener implements AdapterView.OnItemClickListener {
	
	final CartoonListFragment owner;
	
	ListClickItemClickListener(CartoonListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Same header row offset as the time list.
		int index = arg2 - ((ListView) arg0).getHeaderViewsCount();
		// Example: with one header view, position 1 maps to index 0; the header itself gives -1,
		// and footer rows go past the size, so neither opens anything.
		if (owner.clickAllItems != null && index >= 0 && index < owner.clickAllItems.size()) {
			CartoonItem item = owner.clickAllItems.get(index);
			if(item != null) {
				owner.openCartoonItem(item);
			}
		}
	}
}
