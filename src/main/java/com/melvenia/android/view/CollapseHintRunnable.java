/*
 * Runnable that hides the "show all" control when the opus text takes three lines or fewer.
 */
package com.melvenia.android.view;

import android.view.View;

class CollapseHintRunnable implements Runnable {
	final LocalDownloadView owner;
	CollapseHintRunnable(LocalDownloadView parent) {
		owner = parent;
	}
	public void run() {
		// At exactly three lines the control is still hidden; at four or more its visibility is
		// left unchanged.
		if (owner.opusText.getLineCount() <= 3) {
			owner.opusAllText.setVisibility(View.GONE);
		}
	}
}
