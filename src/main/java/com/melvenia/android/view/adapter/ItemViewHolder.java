/*
 * Groups one list row's avatar, check box, name, info, status and time text and image, so a
 * recycled row reuses them.
 */
package com.melvenia.android.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;

final class ItemViewHolder {
    CustomerImageView avatar = null;

    CheckBox checkBox = null;

    TextView nameView = null;

    TextView infoView = null;

    TextView statusView = null;

    TextView timeView = null;
    
    ImageView image;
}
