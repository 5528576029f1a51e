/*
 * Retries the first-page load after a failure in CartoonListFragment by swapping the fail layer
 * for the loading layer and requesting action 49.
 */
package com.melvenia.tibet.recommend;

import android.view.View;

import com.melvenia.tibet.code.SortOrder;

final class ListRetryListener implements View.OnClickListener {
	final CartoonListFragment owner;
	
	ListRetryListener(CartoonListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		owner.failLayout.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.VISIBLE);
		// 默认时间排序
		owner.iCallBack.viewAction(49,
				SortOrder.TIME.getValue());
	}
}
