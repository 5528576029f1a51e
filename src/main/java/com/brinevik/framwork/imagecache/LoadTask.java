/*
 * Background job behind display. It waits while the owner is paused, resolves the disk path, and
 * loads only if the view is still bound to the url. A positive target size scales the bitmap and
 * replaces the memory entry with it, and a request still current is posted to the owner's
 * drawHandler.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;
import android.os.Message;

final class LoadTask implements Runnable {
	final BitmapCache owner;
	ImageRequest request;
	
	public LoadTask(BitmapCache owner, ImageRequest request) {
		this.owner = owner;
		this.request = request;
	}

	public final void run() {
		// wait while the cache is paused
		synchronized (owner.pauseLock) {
			while(!owner.resumed){
				try {
					// An interrupt ends the wait and loading proceeds even though paused.
					owner.pauseLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
			}
		}
		request.path = owner.diskCache.get(request.url);
		if(!BitmapCache.isStale(request)){
			Bitmap bitmap2 = null;
			try{
			bitmap2 = owner.loadBitmap(request.url, request.path);
			}catch(OutOfMemoryError e){
				e.printStackTrace();
			}
				if(request.height>0 && request.width>0 && bitmap2 != null){
					bitmap2 = BitmapCache.scaleBitmap(bitmap2, request.width, request.height);
					synchronized (BitmapCache.cacheLock) {
						BitmapCache.memoryCache.put(request.url, bitmap2);
					}
				}
				// Rechecked because the view may have been rebound during the load.
				if(!BitmapCache.isStale(request)){
					request.bitmap = bitmap2;
					Message message = owner.drawHandler.obtainMessage();
					message.obj = request;
					owner.drawHandler.sendMessage(message);
				}					
		}		
	}
}
