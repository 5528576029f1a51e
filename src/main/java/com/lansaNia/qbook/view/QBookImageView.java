/*
 * Image view that shows a placeholder drawable scaled to an exact size. It keeps one scaled bitmap
 * per size in a static map, so each size is decoded and scaled once for all instances.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brinevik.tibet.R;

import java.util.HashMap;

public class QBookImageView extends ImageView
{
	/**
	 * Keyed by "width_height" and shared by every instance; nothing here removes entries.
	 */
	private static  HashMap<String,Bitmap> cache = new HashMap<String, Bitmap>();
	private Bitmap unusedBitmap = null;
	private Bitmap sourceBitmap = null;
	private Bitmap placeholderBitmap = null;
	private Bitmap scaledBitmap = null;

	public QBookImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs, 0);
	}

	public QBookImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public final void loadScaled(ViewGroup.LayoutParams params)
	{
		int w = params.width;
		int h = params.height;
		// Example: 300x240 gives "300_240"; sizes must be positive, because createScaledBitmap
		// rejects zero or negative values such as MATCH_PARENT.
		String key = String.valueOf(w) + "_" + String.valueOf(h);
		if(!cache.containsKey(key)){
			sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_bg_200);
			scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, w, h, true);
			// The source is recycled after scaling unless scaling returned it; only the scaled copy is cached.
			if (scaledBitmap != sourceBitmap) {
				sourceBitmap.recycle();
			}
			cache.put(key, scaledBitmap);
		}
		this.setImageBitmap(cache.get(key));
		setLayoutParams(params);
	}
}
