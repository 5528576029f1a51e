package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

/**
 * 我的评论，返回按钮监听器类。
 */
final class MyCommentBackListener implements android.view.View.OnClickListener {

	/** The owner. */
	private final MyCommentView owner;

	/**
	 * Instantiates a new my comment back listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	MyCommentBackListener(final MyCommentView owner) {
		// Holds the owning view so its callback can be reached.
		this.owner = owner;
	}

	public void onClick(final View view) {
		// Forwards the back press to the controller with no payload.
		owner.iCallBack.viewAction(R.id.backButton, null);
	}
}
