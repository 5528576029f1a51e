/*
 * Lets HeaderLoadTask run owner.loadPendingPage on the handler's thread once the header is read.
 */
package com.lansaNia.qbook.imagecache;

final class PendingPageRunnable implements Runnable {
	final ImageLoader owner;

	PendingPageRunnable(ImageLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.loadPendingPage();
	}
}
