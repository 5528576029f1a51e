/*
 * Click handler that finishes the owner's activity, closing the screen that hosts it.
 */
package com.melvenia.android.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	FinishClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	public void onClick(View v) {
		owner.activity.finish();
	}
}
