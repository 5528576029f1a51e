/*
 * Posted runnable that hides the reader's title bar when its timeout expires.
 */
package com.lansaNia.qbook.read;

final class ReaderTimeoutRunnable implements Runnable {
	final QBookReadActivity activity;

	ReaderTimeoutRunnable(QBookReadActivity readActivity) {
		this.activity = readActivity;
	}

	@Override
	public final void run() {
		activity.toggleTitleBar(false);
	}
}
