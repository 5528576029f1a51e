/*
 * Holds one image request for ImageLoader: the source url, the view to fill, and slots for the
 * loaded bitmap, drawable or file. Each constructor sets only one kind of view (an ImageView, a
 * MyGifView or a plain View) and, apart from the View one, either a ProgressBar or a small
 * thumbnail ImageView. The other view fields stay null. The type starts as ImageType.SMALLIMG.
 */
package com.lansaNia.qbook.imagecache;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lansaNia.qbook.enums.ImageType;
import com.lansaNia.qbook.view.MyGifView;

import java.io.File;

final class ImageTarget {

	final ImageLoader owner;

	public ImageTarget(ImageLoader owner, ImageView view,
			String url, ImageView small) {

		this.owner = owner;
		this.imageView = view;
		this.url = url;
		this.thumbView = small;
	}

	public ImageTarget(ImageLoader owner, ImageView view,
			String url, ProgressBar bar) {

		this.owner = owner;
		this.imageView = view;
		this.url = url;
		this.progressBar = bar;
	}

	public ImageTarget(ImageLoader owner, MyGifView view, String url,
			ProgressBar bar) {

		this.owner = owner;
		this.gifView = view;
		this.url = url;
		this.progressBar = bar;
	}

	public ImageTarget(ImageLoader owner, MyGifView view, String url,
			ImageView small) {

		this.owner = owner;
		this.gifView = view;
		this.url = url;
		this.thumbView = small;
	}
	
	public ImageTarget(ImageLoader owner, View target, String url) {

		this.owner = owner;
		this.url = url;
		this.view = target;
	}

	public String url = "";

	public ImageView imageView = null;
	public MyGifView gifView = null;
	public View view = null;

	/**
	 * These result slots start null; nothing in this class sets them.
	 */
	public Bitmap bitmap = null;
	public Drawable drawable = null;
	public File file = null;

	public ProgressBar progressBar = null;
	public ImageView thumbView = null;

	public ImageType type = ImageType.SMALLIMG;
}
