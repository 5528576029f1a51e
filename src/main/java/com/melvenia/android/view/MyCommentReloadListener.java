package com.melvenia.android.view;

import android.view.View;

/**
 * 我的评论，重新加载点击监听器类。
 */
final class MyCommentReloadListener implements
	android.view.View.OnClickListener {

	/** The owner. */
	private final MyCommentView owner;

    /**
     * Instantiates a new my comment reload listener.
     *
     * @param owner the owner
     */
    MyCommentReloadListener(final MyCommentView owner) {
		// Holds the owning view whose layouts and callback are used.
		this.owner = owner;
	}

	public void onClick(final View widget) {
		// Requests the first page again. isInitEnd stays false after a failure, so the response
		// rebuilds the adapter.
		owner.iCallBack.viewAction(-10000, null);
		// 重新加载数据
		owner.progressLayout.setVisibility(View.VISIBLE);
		owner.reloadLayout.setVisibility(View.GONE);

	}
}
