/*
 * Caches the views of one search result row for SearchResultAdapter; each starts null until the
 * row is inflated.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;

/**
 * <p>
 *<b>搜索Listview ViewHolder</b>
 */
final class SearchViewHolder {
	/**
	 * 封面
	 */
	CustomerImageView coverImage = null;
	/**
	 * Shows the icon chosen from the result's tibetChannelid.
	 */
	ImageView channelIcon = null;
	/**
	 * 作品名称
	 */
	TextView titleView = null;
	
	/**
	 * 作品流行度
	 */
	TextView popularityView = null;
	
	/**
	 * 类别
	 */
	TextView  categoryView = null;

	/**
	 * 最近更新
	 */
	TextView newView = null;

}
