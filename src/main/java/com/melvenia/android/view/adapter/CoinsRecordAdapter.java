/*
 * Lists coin records as disabled rows of type, amount and date, with an optional validity range.
 * The flag fixed at construction decides, once per inflated row, whether the validity view is
 * shown and cached. That view sits in the RecordViewHolder kept in the row's tag.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.space.ComicCoinsRecord;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class CoinsRecordAdapter extends
		BaseListViewAdapter<ComicCoinsRecord>  {
	/**
	 * 消费记录
	 */
	ArrayList<ComicCoinsRecord> records;
	
	/**
	 * Fixed after the constructor, which keeps recycled rows consistent: validDateView is only set
	 * and only read while this is true.
	 */
	private boolean showValidDate = false;

	public CoinsRecordAdapter(Context context,
			ArrayList<ComicCoinsRecord> recommendList, boolean isComicCoin) {
		super(context, recommendList);
		// The same list object handed to the base; getView reads records from it by position.
		this.records = recommendList;
		this.showValidDate = isComicCoin;
		defaultImageDrawable = context.getResources().getDrawable(
				R.drawable.favorite_simple);
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			holder = new RecordViewHolder();
			convertView = LinearLayout.inflate(this.context, R.layout.record_item, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.expense_type);
			holder.countView = (TextView) convertView.findViewById(R.id.expense_count);
			holder.dateView = (TextView) convertView.findViewById(R.id.expense_date);
			TextView validDate = (TextView) convertView.findViewById(R.id.valid_date);
			if (showValidDate) {
				validDate.setVisibility(View.VISIBLE);
				holder.validDateView = validDate;
			} else {
				validDate.setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		if (records != null && records.size() > 0) {
            final ComicCoinsRecord item = records.get(position);
            if (item != null) {
                holder.typeView.setText(item.CostType);
                holder.countView.setText(item.costNum);
                holder.dateView.setText(item.date);
                if (showValidDate) {
                	// Start date, a line break, then a tilde and the end date, so the end appears
                	// below as "~end".
                	holder.validDateView.setText(item.effectiveDate + "\n~" + item.deadLine);
                }
    		} 
        } 
		
		return convertView;
	}
	
	@Override
	public final boolean isEnabled(final int position) {
		// Returning false for every position disables each row, so the list does not treat taps on
		// rows as item clicks.
		return false;
	}
}
