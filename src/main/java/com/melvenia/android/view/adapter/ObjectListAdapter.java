/*
 * Generic base adapter over a list of items with a LayoutInflater made once from the context.
 * getItem returns the element at a position and getItemId the position itself. getCount and
 * getView are left to subclasses.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {

	Context context;

	List<T> items;

	LayoutInflater inflater;

	public ObjectListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
}
