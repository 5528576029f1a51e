/*
 * When the time-order button becomes checked in CartoonRecommendFragment, shows the time list if
 * loaded, or otherwise shows a progress dialog and requests its first page with action 49.
 */
package com.melvenia.tibet.recommend;

import android.widget.CompoundButton;

import com.melvenia.app.util.ProgressDialogHelp;
import com.melvenia.tibet.code.SortOrder;

/**
 * 时间排序监听器
 */
final class RecommendTimeOrderListener implements CompoundButton.OnCheckedChangeListener {
	
	final CartoonRecommendFragment owner;

	RecommendTimeOrderListener(CartoonRecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so one toggle triggers at most one request.
		if (isChecked) {
			if (owner.timeLoaded == true) {
				owner.showListByOrder(SortOrder.TIME.getValue());
			} else {
				ProgressDialogHelp.showProgressDialog(owner.mContext);
				owner.iCallBack.viewAction(49, SortOrder.TIME.getValue());
			}
		}
	}
}
