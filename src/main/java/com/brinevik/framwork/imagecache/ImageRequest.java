/*
 * Carries one display request from BitmapCache.display through LoadTask to ViewHandler: the url,
 * target view, placeholder and target size, plus the disk path and bitmap filled in during
 * loading. Width and height start at -1, but display overwrites them with its request size.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

final class ImageRequest {

	public Bitmap bitmap;
	public String url;
	Drawable placeholder;
	public ImageView view;
	public String path;
	final BitmapCache  owner;
	public int width;
	public int height;

	public ImageRequest(BitmapCache owner, String url, ImageView view,
			Drawable placeholder) {
		this.owner = owner;
		this.width=0;
		this.height=0;
		this.url = url;
		this.placeholder = placeholder;
		this.view = view;
		this.height = -1;
		this.width = -1;
	}

}
