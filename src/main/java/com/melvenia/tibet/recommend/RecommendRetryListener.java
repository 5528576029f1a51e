/*
 * Retries the first-page load for CartoonRecommendFragment by hiding the fail layer, showing the
 * loading layer, and requesting action 49 for the order whose button is checked.
 */
package com.melvenia.tibet.recommend;

import android.view.View;

import com.melvenia.tibet.code.SortOrder;

/**
 * [推荐页面重试监听器]
 */
final class RecommendRetryListener implements View.OnClickListener {
	
	final CartoonRecommendFragment owner;

	RecommendRetryListener(CartoonRecommendFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.failLayout.setVisibility(View.GONE);
		owner.loadingLayout.setVisibility(View.VISIBLE);
		// Falls back to the click order whenever the time button is not checked.
		owner.iCallBack.viewAction(49,
				owner.timeOrderButton.isChecked() ? SortOrder.TIME.getValue() : SortOrder.CLICK.getValue());
	}
}
