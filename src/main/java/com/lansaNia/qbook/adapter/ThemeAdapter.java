/*
 * Adapter for the theme picker. Each cell shows a theme's image, with a selected background when
 * the theme is applied and a selector background otherwise. Holders live in the view tag and are
 * reused for recycled cells.
 */
package com.lansaNia.qbook.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;
import com.lansaNia.qbook.bean.ThemeSettings;

import java.util.ArrayList;

/**
 * 
 * <p>描述: 主题界面的适配器 </p> 
 */
public final class ThemeAdapter extends BaseItemAdapter<ThemeSettings> {
	
	private int itemSize = 0;
	private int spacing = 0;

	public ThemeAdapter(Context context, ArrayList<ThemeSettings> items) {
		super(context, items);
		itemSize = AppUtil.screenWidth;
		// Spacing is a third of 80% of the screen width; 720 pixels gives 576 / 3 = 192.
		spacing = (itemSize * 8 / 10) / 3;
		
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ThemeViewHolder holder = null;
		if(convertView == null) {
			convertView = LinearLayout.inflate(this.context,R.layout.qbook_theme_item, null);
			holder = new ThemeViewHolder(this);
			holder.themeView = (ImageView)convertView.findViewById(R.id.img_theme);
			convertView.setTag(holder);
		} else {
			holder = (ThemeViewHolder)convertView.getTag();
		}
		
		// Layout params are reset on every bind, so a recycled cell always wraps and centers its
		// image.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        holder.themeView.setLayoutParams(params);
		
        if(this.items != null && this.items.size() >= position && this.items.get(position) != null) {
        	ThemeSettings themeSetting = this.items.get(position);
        	holder.themeView.setImageResource(themeSetting.themeDrawable);
        	
        	// The background is set in both branches so a recycled cell doesn't keep the previous
        	// theme's selection state.
        	if(themeSetting.applied) {
        		holder.themeView.setBackgroundResource(R.drawable.qbook_theme_gridview_item_bg_sel);
        	} else {
            	holder.themeView.setBackgroundResource(R.drawable.qbook_theme_gridview_item_selector);
        	}
        }
		return convertView;
	}
}
