/*
 * When the time-order button becomes checked in CartoonListFragment, shows the time list if its
 * first page has loaded, or otherwise shows a progress dialog and requests that page with action
 * 49.
 */
package com.melvenia.tibet.recommend;

import android.widget.CompoundButton;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.tibet.code.SortOrder;

/**
 * <p>[功能说明]	时间排序监听器
 */
final class ListTimeOrderListener implements CompoundButton.OnCheckedChangeListener {
	
	final CartoonListFragment owner;

	ListTimeOrderListener(CartoonListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton button,boolean checked) {
		// Unchecking is ignored; the click button's listener handles the switch.
		if (checked) {
			if (owner.timeLoaded == true) {
				owner.showListByOrder(SortOrder.TIME.getValue());
			} else {
				ProgressDialogHelp.showProgressDialog(owner.mContext);
				owner.iCallBack.viewAction(49,SortOrder.TIME.getValue());
			}
		}
	}
}
