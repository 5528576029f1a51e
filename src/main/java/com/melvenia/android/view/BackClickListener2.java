/*
 * Hides the soft keyboard if it is showing, then finishes the owning view's activity.
 */
package com.melvenia.android.view;

import android.view.View;

final class BackClickListener2 implements View.OnClickListener {
	final SendComicView owner;

	BackClickListener2(SendComicView owner) {
		this.owner=owner;
	}

	@Override
	public void onClick(View view) {
			
		SendComicView.hideKeyboardIfShown(owner);
			  
		owner.activity.finish(); // 结束当前的 Activity
	}
}
