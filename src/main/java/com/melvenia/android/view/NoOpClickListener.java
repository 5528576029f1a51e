/*
 * Click handler with an empty body, so any click it receives has no effect.
 */
package com.melvenia.android.view;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
	final LocalDownloadView owner;
	NoOpClickListener(LocalDownloadView parent) {
		owner = parent;
	}
	@Override
	public void onClick(View v) {
		
	}
}
