/*
 * Abstracts persistent storage: get yields a file path for a url, or null, which BitmapCache
 * decodes, and put stores a downloaded bitmap.
 */
package com.brinevik.framwork.imagecache;

import android.graphics.Bitmap;

public  interface DiskCache {
    public String get(String url);
    public void put(String url, Bitmap b);
}
