/*
 * When the click-order button becomes checked in CartoonListFragment, shows the click list if it
 * is already loaded, or otherwise shows a progress dialog and requests its first page with action
 * 49.
 */
package com.melvenia.tibet.recommend;

import android.widget.CompoundButton;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.tibet.code.SortOrder;

/**
 * <p>[功能说明]   点击排序监听器
 */
final class ListClickOrderListener implements CompoundButton.OnCheckedChangeListener {
	final CartoonListFragment owner;
	ListClickOrderListener(CartoonListFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onCheckedChanged(CompoundButton button,boolean arg1) {
		// Unchecking is ignored; the time button's listener handles that switch.
		if (arg1) {
			if (owner.clickLoaded == true) {
				owner.showListByOrder(SortOrder.CLICK.getValue());
			} else {
				ProgressDialogHelp
						.showProgressDialog(owner.mContext);
				owner.iCallBack.viewAction(
						49,
						SortOrder.CLICK.getValue());
			}
		}
	}
}
