/*
 * Image view that checks before each draw whether its drawable is a BitmapDrawable whose bitmap
 * has been recycled and, if so, swaps in the placeholder drawable.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 自定义的ImageView，当前位图已被回收时改为显示占位图
 */
public class CustomerImageView extends ImageView {
    /**
     * 占位图
     */
    private Drawable placeholder;

    public CustomerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CustomerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	Drawable spDrawable = this.getDrawable();
    	// The check runs before super.onDraw because drawing a recycled bitmap makes Android throw
    	// an exception.
    	if (spDrawable != null && spDrawable instanceof BitmapDrawable  && ((BitmapDrawable)spDrawable).getBitmap().isRecycled()) {
    		this.setImageDrawable(placeholder);
    	}
    	super.onDraw(canvas);
    }

}
