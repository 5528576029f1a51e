/*
 * Back-button handler that forwards the backButton id to the explanation view's callback with no
 * data.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

class JifenInfoBackClickListener implements View.OnClickListener {
	final JifenInfoView owner;
	JifenInfoBackClickListener(JifenInfoView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		owner.iCallBack.viewAction(
				R.id.backButton, null);
	}
}
