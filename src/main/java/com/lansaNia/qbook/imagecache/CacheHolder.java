/*
 * Static holder for a single ImageLoader: each init call replaces it, and getInstance returns null
 * until init has run once.
 */
package com.lansaNia.qbook.imagecache;

public final class CacheHolder {

	public static ImageLoader init(String sourceUrl,
			boolean streaming, FileCallback callback) {

		instance = new ImageLoader(sourceUrl, streaming, callback);
		return instance;
	}

	public static ImageLoader getInstance() {

		return instance;
	}

	private static ImageLoader instance = null;
}
