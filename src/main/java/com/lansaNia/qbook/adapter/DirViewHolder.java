/*
 * Caches a directory row's name text and fee badge views so getView skips repeated lookups.
 */
package com.lansaNia.qbook.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class DirViewHolder {
	
	TextView nameView = null;
	
	ImageView feeView = null;
}
