/*
 * Lists QualityInfo entries as single text rows showing each entry's qualityName.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvenia.android.model.bean.purchase.QualityInfo;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class QualityAdapter extends ObjectListAdapter<QualityInfo> {

	public QualityAdapter(Context context, ArrayList<QualityInfo> items) {
		super(context, items);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final View getView(int position, View view, ViewGroup arg2) {
		// A new row is inflated on every call and the recycled view is not used, so each row
		// starts fresh from the layout.
		View item = inflater.inflate(R.layout.quality_item, null);
		QualityInfo curItem = items.get(position);
		TextView textQuality = (TextView) item.findViewById(R.id.title);
		textQuality.setText(curItem.qualityName);
		return item;
	}

}
