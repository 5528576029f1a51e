/*
 * When the click-order button becomes checked in CartoonRecommendFragment, shows the click list if
 * already loaded, or otherwise shows a progress dialog and requests its first page with action 49.
 */
package com.melvenia.tibet.recommend;

import android.widget.CompoundButton;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.tibet.code.SortOrder;

/**
 * 点击排序监听器
 */
final class RecommendClickOrderListener implements CompoundButton.OnCheckedChangeListener {
	
	final CartoonRecommendFragment owner;

	RecommendClickOrderListener(CartoonRecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked side acts, so one toggle triggers at most one request.
		if (isChecked) {
			if (owner.clickLoaded == true) {
				owner.showListByOrder(SortOrder.CLICK.getValue());
			} else {
				ProgressDialogHelp.showProgressDialog(owner.mContext);
				owner.iCallBack.viewAction(49, SortOrder.CLICK.getValue());
			}
		}
	}
}
