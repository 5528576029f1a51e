/*
 * Delivers DownloadTask results on the owner's Looper thread by passing each message's loaded flag
 * and bitmap to notifyCallback.
 */
package com.brinevik.framwork.imagecache;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

	final BitmapCache owner;
	ResultHandler(BitmapCache owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		ResultMessage m = (ResultMessage) msg.obj;
		owner.notifyCallback(m.loaded, m.bitmap);
	}
}
