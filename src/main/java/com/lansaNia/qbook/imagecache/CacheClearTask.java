/*
 * Runs on ImageLoader's pool. It recycles every cached bitmap under the bitmapCache lock, empties
 * that cache and taskMap, then requests a garbage collection.
 */
package com.lansaNia.qbook.imagecache;

import android.graphics.Bitmap;

import java.util.Map;

final class  CacheClearTask  implements Runnable  {
	 @Override
	    public final void  run() {
			synchronized( ImageLoader.bitmapCache ) {
			 for (Map.Entry<String, Bitmap> mapIndex : ImageLoader.bitmapCache.entrySet()) { 
				 if(!mapIndex.getValue().isRecycled()){ 
					 mapIndex.getValue().recycle(); 
				} 
			}
			
			ImageLoader.bitmapCache.clear();
			}
			
			// Emptying taskMap makes later display calls build new ImageTarget objects instead of
			// reusing old ones.
			ImageLoader.taskMap.clear();
			
			System.gc();
	    }
}
