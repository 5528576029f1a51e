/*
 * Callback contract receiving the owner's id and the loaded bitmap.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;

/**
 * 图片载入监听器
 * 
 */
public interface ImageCallback {
    public void onLoaded(int id, Bitmap bmp);
}
