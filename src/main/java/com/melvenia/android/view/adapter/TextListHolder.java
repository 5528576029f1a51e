/*
 * Holds the icon and name views of one text list row, looked up once at inflation.
 */
package com.melvenia.android.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TextListHolder
{
	ImageView iconView;
	
	TextView nameView;
}
