/*
 * Caches the child views of one reading row so a recycled row is rebound without new lookups.
 * gifView is the only one created in code; it is added to gifLayout instead of being found in the
 * layout.
 */
package com.lansaNia.qbook.adapter;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.app.view.CustomerImageView;
import com.lansaNia.qbook.view.MixView;
import com.lansaNia.qbook.view.MyGifView;
import com.lansaNia.qbook.view.QBookImageView;

final class PageViewHolder {
	
	TextView titleView = null;
	
	ImageView zoomView;
	
	FrameLayout centerLayout = null;
	
	CustomerImageView imageView = null;
	
	QBookImageView defaultView = null;
	
	MyGifView gifView;

	LinearLayout gifLayout;
	
	MixView mixView;
}
