/*
 * Binds each CartoonItem in a list to a row showing its opus name and author. Rows come from the
 * music_child_item layout, and their two text views are found once and reused through a holder
 * kept in the row's tag.
 */
package com.melvenia.tibet.controller.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * 音乐列表的适配器，显示作品名称和作者
 */
public final class MusicAdapter extends BaseListViewAdapter<CartoonItem> {
	ArrayList<CartoonItem> items = new ArrayList<CartoonItem>();

	/**
	 * Keeps the same list reference that is handed to the base adapter, so getView reads rows from
	 * the caller's list rather than the empty default.
	 */
	public MusicAdapter(Context context, ArrayList<CartoonItem> lists) {
		super(context, lists);
		items = lists;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		MusicViewHolder holder = null;
		// A recycled convertView already carries its holder, so layout inflation and view lookups
		// happen only for new rows.
		if (null == convertView) {
			holder = new MusicViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.music_child_item, parent, false);
			holder.nameView =(TextView) convertView.findViewById(R.id.tvName);
			holder.authorView=(TextView) convertView.findViewById(R.id.tvAuthor);
			convertView.setTag(holder);
		} else {
			holder = (MusicViewHolder) convertView.getTag();
		}
		// When the count is zero no item is read, and the row is returned without any text set.
		if (getCount() > 0) {
			final CartoonItem item = items.get(position);
			holder.nameView.setText(item.opusName);
			holder.authorView.setText(item.author);
		  }
		return convertView;
	}


}
