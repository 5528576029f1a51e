/*
 * Holds the views of one grid row with three side-by-side slots. Each slot has its own root and
 * info layout, cover, badge, title and subtitle, and the row also has a footer text and layout. It
 * keeps the HistoryGridAdapter passed to its constructor.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;

final class GridRowViewHolder {
    RelativeLayout rootLayout1 = null;
    RelativeLayout infoLayout1 = null;
    CustomerImageView cover1 = null;
    ImageView badge1 = null;
    TextView title1 = null;
    TextView subtitle1 = null;

    RelativeLayout rootLayout2 = null;
    RelativeLayout infoLayout2 = null;
    CustomerImageView cover2 = null;
    ImageView badge2 = null;
    TextView title2 = null;
    TextView subtitle2 = null;

    RelativeLayout rootLayout3 = null;
    RelativeLayout infoLayout3 = null;
    CustomerImageView cover3 = null;
    ImageView badge3 = null;
    TextView title3 = null;
    TextView subtitle3 = null;

    TextView footerText = null;
    LinearLayout footerLayout = null;
    final HistoryGridAdapter page;

    GridRowViewHolder(HistoryGridAdapter page) {
        this.page = page;
    }

}
