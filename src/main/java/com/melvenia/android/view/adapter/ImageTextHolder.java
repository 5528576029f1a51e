/*
 * Caches the title, detail, extra text and image views of one row, and keeps in owner the
 * CommentAdapter that created it.
 */
package com.melvenia.android.view.adapter;

import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;

/**
 * 图片列表适配器 View Holder
 * 
 */
final class ImageTextHolder {

	final CommentAdapter owner;

	TextView titleView;

	TextView detailView;

	TextView extraView;

	CustomerImageView imageView;

	ImageTextHolder(CommentAdapter adapter) {
		this.owner = adapter;
	}
}
