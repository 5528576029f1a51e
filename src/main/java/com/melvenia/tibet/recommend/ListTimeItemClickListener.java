package com.melvenia.tibet.recommend;

import android.view.View;
import android.widget.AdapterView;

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
		if (owner.timeAllItems != null && owner.timeAllItems.size() > 0) {
			// Uses the raw position against all loaded items. The header row offset is not
			// subtracted here.
			CartoonItem item = owner.timeAllItems.get(arg2);
			if(item != null) {
				owner.openCartoonItem(item);
			}
		}
	}
}
