/*
 * Runs BitmapCache.trimCache on a pool thread; the owner is held but trimming is static and
 * shared.
 */
package com.brinevik.framwork.imagecache;

final class CacheTrimTask implements Runnable {
	final BitmapCache owner;
	
	CacheTrimTask(BitmapCache owner) {
		this.owner = owner;
	}

	public final void run() {
		BitmapCache.trimCache();
	}

}
