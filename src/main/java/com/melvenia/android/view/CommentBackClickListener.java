/*
 * Routes a back-button click to CommentView.handleBackPressed, which may ask for confirmation
 * before finishing.
 */
package com.melvenia.android.view;

import android.view.View;

final class CommentBackClickListener implements View.OnClickListener {
	final CommentView owner;

	CommentBackClickListener(CommentView commentView) {
		owner = commentView;
	}

	@Override
	public final void onClick(View v) {
		owner.handleBackPressed();
	}
}
