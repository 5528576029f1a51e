/*
 * Lists QuickGroupInfo entries as single-line rows showing each entry's pageInfo text. It reuses
 * one QuickGroupHolder per row view, so the text view is found only when a row is first inflated.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.QuickGroupInfo;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class QuickGroupAdapter extends BaseListViewAdapter<QuickGroupInfo>
{
	@Override
	public void setImageByIndex(int index, int order)
	{}

	public QuickGroupAdapter(Context context, ArrayList<QuickGroupInfo> arrays)
	{
		super(context, arrays);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		QuickGroupHolder holder;
		if (convertView == null)
		{
			holder = new QuickGroupHolder();
			// resource
			convertView = LinearLayout.inflate(context,
					R.layout.group_popupwindow_list_item, null);

			// assign controls
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_group_name);

			// bind holder to convertView
			convertView.setTag(holder);
		}
		else
		{
			holder = (QuickGroupHolder) convertView.getTag();
		}

		// current bean
		QuickGroupInfo info = arrays.get(position);

		// A null entry skips the text update, so a recycled row keeps the text it showed before.
		if (info != null)
		{
			// text
			holder.nameView.setText(info.pageInfo);
		}

		return convertView;
	}
}
