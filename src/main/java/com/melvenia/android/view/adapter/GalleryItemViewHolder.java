/*
 * Caches a gallery row's image and background layout as the row's view tag.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 画廊条目的ViewHolder
 */
final class GalleryItemViewHolder {

    ImageView image;
    
    LinearLayout galleryLayout;
}
