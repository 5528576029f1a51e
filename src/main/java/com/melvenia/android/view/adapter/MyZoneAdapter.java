/*
 * Renders the personal-zone menu from a list of MyZoneItem. Each row gets an icon chosen by item
 * type, the item name and, when isShowNum() allows, a count in parentheses. Binding a row of type
 * 7 or 8 also stores its parsed count in UserInfoHolder, so drawing the list updates those totals.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvenia.android.model.bean.space.MyZoneItem;
import com.melvenia.common.state.UserInfoHolder;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class MyZoneAdapter<T> extends BaseAdapter {
	private Context context = null;
	private ArrayList<MyZoneItem> items = null;

	/**
	 * The cast is unchecked; a list of another element type fails with ClassCastException only
	 * when getView reads an item.
	 */
	public MyZoneAdapter(Context c, ArrayList<T> obj) {
		this.context = c;
		@SuppressWarnings("unchecked")
		ArrayList<MyZoneItem> objx = (ArrayList<MyZoneItem>) obj;
		items = objx;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept, so the three views are looked up on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.myzone_listview_item, null);
		}
		TextView num = (TextView) convertView.findViewById(R.id.lv_num);
		ImageView icon = (ImageView) convertView.findViewById(R.id.lv_ico);
		TextView txt = (TextView) convertView.findViewById(R.id.lv_txt);
		if (items != null && items.size() > 0) {
			int iconID = -1;
			MyZoneItem item = items.get(position);
			int intValue = 0;
			float floatValue = 0;
			// Type 8 counts are parsed as float and all other types as int; null or empty leaves
			// zero, and non-numeric text throws NumberFormatException.
			if (item.num != null && !"".equals(item.num)) {
				if (item.type==8 ) {
					floatValue = Float.parseFloat(item.num);
				}else {
					intValue = Integer.parseInt(item.num);
				}
			}
			// Types outside 1 to 8 leave iconID at -1, which is still passed to setImageResource.
			switch (item.type) {
			case 1:// 我的收藏
				iconID = R.drawable.favorites_btn_sel;
				break;
			case 2:// 我的播签
				iconID = R.drawable.mark_btn_sel;
				break;
			case 3:// 我的评论
				iconID = R.drawable.comment_btn_sel;
				break;
			case 4:// 我的订阅
				iconID = R.drawable.rss_btn_sel;
				break;
			case 5:// 消费明细
				iconID = R.drawable.consumption_btn_sel;
				break;
			case 6:// 密码修改
				iconID = R.drawable.changepassword;
				break;
			case 7:// 我的积分
				UserInfoHolder.setJfCount(intValue);
				iconID = R.drawable.myzone_jifen;
				break;
			case 8:// 我的漫币
				UserInfoHolder.setMbCount(floatValue);
				iconID = R.drawable.myzone_manbi;
				break;
			default:
				break;
			}
			icon.setImageResource(iconID);
			txt.setText(item.name);
			// E.g. type 8 with "12.5" shows "(12.5)" and type 7 with "30" shows "(30)".
			if (item.isShowNum()) {
				num.setText(item.type==8?"("+floatValue+")": "(" + intValue + ")");
			}
		}
		return convertView;
	}
	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The list given to the constructor must be non-null here, as this call reads it directly.
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// This and getItemId return fixed values, so callers cannot get row data from the adapter.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}
}
