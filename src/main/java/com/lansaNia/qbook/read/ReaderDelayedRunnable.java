/*
 * Posted runnable that hides the reader's status bar when it runs.
 */
package com.lansaNia.qbook.read;

final class ReaderDelayedRunnable implements Runnable {
	final QBookReadActivity activity;

	ReaderDelayedRunnable(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void run() {
		activity.hideStatusBar();
	}
}
