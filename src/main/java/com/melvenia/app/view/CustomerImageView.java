/*
 * An ImageView that checks before each draw whether its bitmap has already been recycled. If so,
 * it switches to a fallback drawable set through setDefaultDrawable before the normal drawing
 * runs.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 类说明：自定义控件处理安全crash
 */
public class CustomerImageView extends ImageView {

	private Drawable defaultDrawable;

	public CustomerImageView(Context context) {
		super(context);
	}

	public CustomerImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public CustomerImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDefaultDrawable(Drawable drawable){
		this.defaultDrawable  = drawable;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();  
        if (drawable instanceof BitmapDrawable) {  
            Bitmap b = ((BitmapDrawable)drawable).getBitmap();  
            if (b.isRecycled()){
            	// If no default was set this passes null, and the view then draws no image.
            	setImageDrawable(defaultDrawable);// 避免已经回收的图片重复使用在onDraw中调用对象回收导致crash
            }
        }
		super.onDraw(canvas);
	}

}
