/*
 * Caches the seven child views of one download row, so DownloadingListAdapter finds them only
 * once, when the row is inflated.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载 View Holder
 */
final class DownloadingViewHolder {
	
	ProgressBar progressBar;

	TextView nameView;

	TextView sizeView;

	ImageView checkIcon;

	ImageView statusIcon;
	
	ImageView hdIcon;
	
	ImageView normalIcon;
	
}
