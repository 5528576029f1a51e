/*
 * Holds a theme cell's image view and a reference to the adapter that created it.
 */
package com.lansaNia.qbook.adapter;

import android.widget.ImageView;

final class ThemeViewHolder {

	final ThemeAdapter adapter;
	
	public ImageView themeView;
	
	ThemeViewHolder(ThemeAdapter adapter){
		this.adapter = adapter;
	}

}
