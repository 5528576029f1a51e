package com.melvenia.tibet.recommend;

import android.view.View;
import android.widget.AdapterView;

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
		if (owner.clickAllItems != null && owner.clickAllItems.size() > 0) {
			// Same raw position lookup as the time list.
			CartoonItem item = owner.clickAllItems.get(arg2);
			if(item != null) {
				owner.openCartoonItem(item);
			}
		}
	}
}
