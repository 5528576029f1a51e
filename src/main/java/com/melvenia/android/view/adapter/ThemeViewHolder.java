/*
 * Holds one theme grid cell's views for DownloadedThemeAdapter, stored as the cell's tag, along
 * with the adapter that created it.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;

final class ThemeViewHolder {
    CustomerImageView cover;
    ImageView status;
    TextView title;
    RelativeLayout bookLayout;
    LinearLayout itemLayout;
    final DownloadedThemeAdapter adapter;

    ThemeViewHolder(DownloadedThemeAdapter adapter) {
        this.adapter = adapter;
    }
}
