/*
 * Applies finished image loads to views on the thread whose Looper the handler was built on, since
 * Handler's no-argument constructor binds to the current thread. Messages whose what is 1 carry an
 * ImageTarget in obj, and the branch taken depends on its ImageType; any other what is ignored.
 */
package com.lansaNia.qbook.imagecache;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lansaNia.qbook.enums.ImageType;

final class ImageHandler   extends Handler {
	
	final  ImageLoader  loader ;
	
	ImageHandler( ImageLoader loader_) {
		this.loader = loader_;
	}
	
	@Override
    public final void handleMessage (Message  msg) {
		ImageTarget  target = (ImageTarget) msg.obj;
        switch( msg.what ) {
        // 图片数据已就绪，更新到视图
        case  1:
        	if( target.type == ImageType.SMALLIMG ) {
        		// The tag check drops a result whose view has since been given another url, as
        		// happens when a view is reused for a different image.
        		if( target.imageView != null && target.bitmap != null && target.imageView.getTag().equals(target.url) ) {
        			target.imageView.setImageBitmap(target.bitmap);
        			target.imageView.setVisibility(View.VISIBLE);
        			if( target.thumbView != null ){
        				target.thumbView.setVisibility(View.GONE);
        			}
        		}
        	}else if( target.type == ImageType.SMALLGIF ){
        		// A destroyed gif view is skipped, and thumbView is hidden only after the gif is
        		// shown.
        		if( target.gifView    != null && target.file != null && target.gifView.getTag().equals(target.url) && !target.gifView.destroyed ) {
        			target.gifView.loadFile(target.url);
        			target.gifView.setVisibility(View.VISIBLE);
        			if( target.thumbView != null ) {
        				target.thumbView.setVisibility(View.GONE);
        			}
        		}
        	}else if( target.type == ImageType.BG ){
        		if( target.view != null && target.drawable != null  ){
        			target.view.setBackgroundDrawable(target.drawable);
        		}
        	}else if( target.type == ImageType.BIGIMG ){
        		// Large images skip the tag check and replace whatever the view shows; the
        		// progress bar is hidden first.
        		if( target.imageView != null && target.bitmap != null ) {
            		if( target.progressBar != null ) {
            			target.progressBar.setVisibility(View.GONE);
            		}
            		target.imageView.setImageBitmap(target.bitmap);
            	}
        	}else if( target.type == ImageType.BIGGIF ){
        		if( target.gifView != null && target.file != null && !target.gifView.destroyed ) {
            		if( target.progressBar != null ) {
            			target.progressBar.setVisibility(View.GONE);
            		}
            		// Large gifs are shown with loadImageHtml on the url, whereas small ones use
            		// loadFile.
            		target.gifView.loadImageHtml(target.url);
            	}
        	}
        	break;
        default:
            break;
        }
    }
}
