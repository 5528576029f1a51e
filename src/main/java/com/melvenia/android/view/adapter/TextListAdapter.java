/*
 * Shows a list of strings, each row pairing its text with a right-arrow icon. Rows reuse a
 * TextListHolder, so views are found only once per inflated row.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class TextListAdapter extends BaseListViewAdapter<String> 
{
	/**
	 * The list passed to the constructor; getView reads each row's text from here by position.
	 */
	private ArrayList<String> items;
	
	public TextListAdapter(Context context, ArrayList<String> arrays)
	{
		super(context, arrays);
		this.items = arrays;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		TextListHolder holder;
		if (convertView == null) {
			holder = new TextListHolder();
			convertView = LinearLayout.inflate(context, R.layout.manbijifen_listitem, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ivItemIcon);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvItemName);
			convertView.setTag(holder);
		} else {
			holder = (TextListHolder) convertView.getTag();
		}
		// Set on every bind, so the icon appears whether the row view was inflated or recycled.
		holder.iconView.setBackgroundResource(R.drawable.arrow_right_ico);
		holder.nameView.setText(items.get(position));
		return convertView;
	}
	
}
