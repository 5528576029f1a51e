/*
 * Feeds a dialog list of contacts; each row shows a name and mobile number with a delete button.
 * The people list, the Handler and the PopDialog are package-visible. This lets the
 * ContactDeleteListener bound to each row remove the contact, post the updated names, and update
 * or dismiss the dialog. The constructor keeps the caller's list object itself, so removals change
 * that list too.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvenia.android.model.bean.coloredComic.PeopleSimple;
import com.melvenia.app.view.PopDialog;
import com.brinevik.tibet.R;

import java.util.ArrayList;

/**
 * <p>
 * <b>联系人列表适配器</b>
 */
public final class ContactAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Replaced by the constructor's argument; getCount and getView read it directly.
	 */
	ArrayList<PeopleSimple> people = new ArrayList<PeopleSimple>();
	Handler handler = null;
	PopDialog dialog = null;
	
	
	
	public ContactAdapter(final Context context,
			final ArrayList<PeopleSimple> people, final Handler handler,PopDialog dialog) {
		
		this.context = context;
		this.people = people;
		this.handler = handler;
		this.dialog = dialog;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getCount()
	 */
	@Override
	public final int getCount() {
		return people.size();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItem(int)
	 */
	@Override
	public final Object getItem(final int position) {
		// Always null, and getItemId always 0; rows are reached through the people field instead.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getItemId(int)
	 */
	@Override
	public final long getItemId(final int position) {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getDropDownView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getDropDownView(final int position, final View convertView,
			final ViewGroup parent) {
		
		// The drop-down view is built exactly like the normal row.
		return getView(position, convertView, parent);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.BaseAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		
		View view = convertView;
		// Inflated only when no recycled view is given; the child lookups run on every call.
		if (view == null) {
			view = View.inflate(context, R.layout.del_contact_dialog_item,
					null);
		}
		//姓名
		TextView tvName = (TextView) view.findViewById(R.id.tvName);
		//号码
		TextView tvNumber = (TextView) view.findViewById(R.id.tvNumber);
		//删除
		ImageView btnDel = (ImageView) view.findViewById(R.id.btnDel);
		
		// position must be within people, so getCount and the list stay in step. The delete
		// listener gets the contact object, not the position, so removal picks the right entry
		// even after earlier rows are deleted.
		final PeopleSimple peopleItem = people.get(position);
		tvName.setText(peopleItem.getName());
		tvNumber.setText(peopleItem.getMobilenum());
		//删除监听器
		btnDel.setOnClickListener(new ContactDeleteListener(ContactAdapter.this, peopleItem));
		
		return view;
	}

}
