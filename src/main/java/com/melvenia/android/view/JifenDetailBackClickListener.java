/*
 * Back-button handler that forwards the backButton id to the points detail view's callback with no
 * data.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

class JifenDetailBackClickListener implements View.OnClickListener {
	final JifenDetailView owner;
	JifenDetailBackClickListener(JifenDetailView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		owner.iCallBack.viewAction(
				R.id.backButton, null);
	}
}
