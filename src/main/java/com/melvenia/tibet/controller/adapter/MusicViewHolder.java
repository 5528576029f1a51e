/*
 * Caches a row's name and author text views for MusicAdapter.
 */
package com.melvenia.tibet.controller.adapter;

import android.widget.TextView;

final class MusicViewHolder {
    TextView nameView = null;
    TextView authorView = null;
}
