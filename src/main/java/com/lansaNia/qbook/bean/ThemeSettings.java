/*
 * Bundles a ThemeType with its small and large drawable ids and its text color id. The field
 * defaults name the qingxin resources, but the constructor always replaces all four.
 */
package com.lansaNia.qbook.bean;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.enums.ThemeType;

public final class ThemeSettings {
	public ThemeType   theme          = ThemeType.QINGXING;
	public int         themeDrawable  = R.drawable.qbook_theme_qingxin;
	
	public int         bigThemeDrawable = R.drawable.qbook_theme_qingxin_big;
	
	public int         textColor      = R.color.qbook_theme_txt_qingxin;
	/**
	 * applied starts false, and the constructor leaves it unchanged.
	 */
	public boolean         applied        = false;          
	public ThemeSettings( final ThemeType theme_,  final int drawable_,  final int bigDrawable_, final int color_ ){
		theme           = theme_;
		themeDrawable   = drawable_;
		textColor       = color_;
		bigThemeDrawable = bigDrawable_;
	}
	
}
