/*
 * Lets subclasses show a list as if it never ends. Any non-empty list reports a huge count, and
 * every position wraps onto the list by remainder. Subclasses fill items and call loadImage, which
 * passes the URL and placeholderDrawable to the ImageDisplay created in the constructor.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melvenia.service.ImageDisplay;

import java.util.ArrayList;

public abstract class BaseImageAdapter<T> extends BaseAdapter {

    protected Context appContext;
    protected ArrayList<T> items;
    protected ImageDisplay service = null;
    protected Drawable placeholderDrawable = null;
    protected Object lock = new Object();

    public BaseImageAdapter(Context context) {
        this.appContext = context;
        this.items = null;
        service = new ImageDisplay();
    }


    @Override
    public int getCount() {
        // A non-empty list reports Integer.MAX_VALUE rows so scrolling never runs out. A null or
        // empty list reports 0.
        return (items != null && items.size() > 0) ? Integer.MAX_VALUE : 0;
    }

    @Override
    public Object getItem(int position) {
        // Wraps the position onto the list: with 3 items, position 7 maps to index 7 % 3 = 1.
        return (items != null && items.size() > 0) ? items.get(position % items.size()) : null;
    }

    @Override
    public long getItemId(int position) {
        return (items != null && items.size() > 0) ? position % items.size() : 0;
    }


    protected final void loadImage(final ImageView imageView, final String url) {
        service.display(url, imageView, placeholderDrawable);
    }

    /**
     * 释放资源.
     */
    public void release() {
        // After this, items is null, so getCount reports 0 and the adapter shows no rows.
        this.items = null;
        this.appContext = null;
        this.lock = null;
    }
}
