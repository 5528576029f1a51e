package com.melvenia.tibet.recommend;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melvenia.android.model.bean.cartoon.CartoonItem;

/**
 * <p>[功能说明]	时间排序的item点击监听
 */
final class ListTimeItemClickListener implements AdapterView.OnItemClickListener {
	final CartoonListFragment owner;

	ListTimeItemClickListener(CartoonListFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The list position counts the header row first; header and footer rows open nothing.
		int index = arg2 - ((ListView) arg0).getHeaderViewsCount();
		if (owner.timeAllItems != null && index >= 0 && index < owner.timeAllItems.size()) {
			CartoonItem item = owner.timeAllItems.get(index);
			if(item != null) {
				owner.openCartoonItem(item);
			}
		}
	}
}
