/*
 * Click handler that sends action 1638408 with an empty parameter flagged false, then disables the
 * per-opus order button.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.log.ViewActionParam;

class ViewActionClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	ViewActionClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		owner.iCallBack.viewAction(1638408, ViewActionParam.getInstance(null, false));
		// The button stays disabled after this click until other code enables it again.
		owner.orderPerOpusButton.setEnabled(false);
	}
}
