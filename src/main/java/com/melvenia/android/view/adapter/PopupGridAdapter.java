package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.tibet.R;

/**
 * 弹出框中 GridView 小格子的 adapter <br/>
 * 
 */

public final class PopupGridAdapter extends BaseAdapter {

	private Context context;
	
	String[][] data;

	public PopupGridAdapter(Context context, String[][] data) {

		this.data = data;
		this.context = context;

	}

	@Override
	public int getCount() {

		// Null or empty data yields zero cells, so getView is never asked for a position.
		if (data == null || data.length <= 0) {
			return 0;
		}

		return data.length;

	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A new cell is inflated only when no recycled convertView is given; text is set for
		// every position.
		if (view == null) {
			View layout = LinearLayout.inflate(context,
					R.layout.custom_popup_grid_item, null);
			view = layout;
		}
		// 赋值
		TextView txtPopup = (TextView) view
				.findViewById(R.id.popup_gridview_item);
		// Each data row needs at least two entries; index 1 is the label shown.
		txtPopup.setText(data[position][1]);

		return view;
	}

}
