/*
 * Holds the cover, name and info views of one gallery cell, kept in the cell's tag by
 * RecommendGalleryAdapter.
 */
package com.melvenia.android.view.adapter;

import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;

public final class GalleryViewHolder {
	/**
	 * 封面
	 */
	CustomerImageView coverImage;
	
	/**
	 * 作品名称
	 */
	TextView nameView;
	/**
	 * 作品相关信息
	 */
	TextView infoView;
}
