/*
 * Click handler with an empty body, so any click it receives has no effect.
 */
package com.melvenia.android.view;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	EmptyClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	public void onClick(View v) {
	}
}
