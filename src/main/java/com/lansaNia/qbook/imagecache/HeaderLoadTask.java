/*
 * Runs once per loader on a worker thread: it fills owner.header, then always flips owner.ready,
 * and only then posts the pending page.
 */
package com.lansaNia.qbook.imagecache;

import java.io.InputStream;

/**
 * Reads the header of a remote packed book off the UI thread, then releases the waiting loads
 * and, on the UI thread, the first page requested meanwhile.
 */
final class HeaderLoadTask implements Runnable {
	final ImageLoader owner;

	HeaderLoadTask(ImageLoader owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		InputStream is = ImageLoader.openStream(owner.sourceUrl, true);
		if (is != null) {
			owner.header = ImageLoader.parseHeader(is);
		}
		// This is reached even when the stream could not be opened, so threads waiting on
		// owner.lock are always woken.
		synchronized (owner.lock) {
			owner.ready = true;
			owner.lock.notifyAll();
		}
		owner.handler.post(new PendingPageRunnable(owner));
	}
}
