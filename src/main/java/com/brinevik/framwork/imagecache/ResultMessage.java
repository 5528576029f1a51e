/*
 * Value object taking a preload result from DownloadTask to ResultHandler.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;

final class ResultMessage {
	public Bitmap bitmap;
	public String url;
	public Boolean loaded;
	final BitmapCache mImageLoader;
	ResultMessage(BitmapCache imageLoader) {
		mImageLoader = imageLoader;
	}
	
}
