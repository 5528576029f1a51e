/*
 * Draws LoadTask results on the owner's Looper thread, re-checking staleness because the view may
 * have been rebound after the message was posted. A bitmap that is null or recycled by trimming is
 * replaced by the placeholder.
 */
package com.brinevik.framwork.imagecache;

import android.os.Handler;
import android.os.Message;

final class ViewHandler extends Handler {

	final BitmapCache owner;
	
	ViewHandler(BitmapCache owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		ImageRequest imageRequest = (ImageRequest)msg.obj;
		if(!BitmapCache.isStale(imageRequest))
		    if(imageRequest.bitmap!=null && !imageRequest.bitmap.isRecycled())
		    	imageRequest.view.setImageBitmap(imageRequest.bitmap);
		    else
		    	imageRequest.view.setImageDrawable(imageRequest.placeholder);
				
	}

}
