/*
 * Background job behind preload: it resolves the url's disk path, loads the bitmap through memory,
 * disk and network, and posts a ResultMessage with the bitmap and a loaded flag to the owner's
 * resultHandler. The listener is then called on the handler's thread, and only when loading
 * succeeded.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;
import android.os.Message;

final class DownloadTask implements Runnable {
	final BitmapCache owner;
	final String url;
	DownloadTask(BitmapCache owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	public final void run() {
		String path = owner.diskCache.get(url);
		Bitmap Bitmap = owner.loadBitmap(url, path);
		ResultMessage m = new ResultMessage(owner);
		m.bitmap = Bitmap;
		m.url = url;
		m.loaded = (Bitmap == null) ? false : true;
		Message message = owner.resultHandler.obtainMessage();
		message.obj = m;
		owner.resultHandler.sendMessage(message);
	}

}
