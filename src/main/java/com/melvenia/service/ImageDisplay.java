/*
 * Extends the image cache with display control: it builds its own BitmapCache with this object as
 * the disk cache, then forwards display, pause, resume and request size calls to it.
 */
package com.melvenia.service;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brinevik.framwork.imagecache.BitmapCache;

/**
 * 带图片获取处理的ImageCache
 * 
 */
public final class ImageDisplay extends ImageCache {
	public ImageDisplay() {
		// The implicit super constructor has already bound the application context that is used
		// for picture records.
		loader = new BitmapCache(this);
	}

	/**
	 * 获取图片并更新ImageView
	 * 
	 * @param url
	 *            图片URL
	 */
	public final void display(String url, ImageView imageView, Drawable loadingImage) {
		loader.display(url, imageView, loadingImage);
	}

	/**
	 * 恢复图片处理
	 */
	public final void clear() {
		loader.resume();
	}

	/**
	 * 取消图片处理
	 */
	public final void release() {
		loader.pause();
	}

	public final void setImageSize(int width, int height) {
		loader.setRequestSize(width, height);
	}
}
