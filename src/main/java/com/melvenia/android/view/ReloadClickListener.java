/*
 * Puts the comment screen back into the loading state and asks again for a page through action
 * -10000 with argument "1".
 */
package com.melvenia.android.view;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
	final CommentView owner;

	ReloadClickListener(CommentView commentView) {
		owner = commentView;
	}

	@Override
	public final void onClick(View v) {
		owner.loadingLayout.setVisibility(View.VISIBLE);
		owner.reloadLayout.setVisibility(View.GONE);
		owner.iCallBack.viewAction(-10000, "1");
	}
}
