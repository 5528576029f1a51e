/*
 * Adapter for a chapter directory list. Each row shows the chapter name, a fee badge chosen from
 * the chapter's word-count value, and a highlight color when the chapter id matches recentId, the
 * chapter last read. Rows reuse a DirViewHolder stored in the view tag, and setItems or
 * setRecentId change what the next getView calls render.
 */
package com.lansaNia.qbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.bean.ChapterInfo;

import java.util.ArrayList;

/**
 *  目录列表  适配器
 */
public final class DirListAdapter extends BaseItemAdapter<ChapterInfo> {

	/**
	 * getView calls equals on this value, so it must not be null when rows are bound.
	 */
	private String recentId = "";

	/**
	 * 构造方法
	 * 
	 * @param context 上下文
	 * @param items 数据集
	 * @param recentId 用户阅读到的章节ID
	 */
	public DirListAdapter(Context context, ArrayList<ChapterInfo> items,
			String recentId) {
		super(context, items);
		this.recentId = recentId;
	}
	

	/**
	 * 设置recentId
	 * @param recentId
	 */
	public final void setRecentId(String recentId) {
		this.recentId = recentId;
	}
	
	public final void setItems(ArrayList<ChapterInfo> items) {
		this.items = items;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		DirViewHolder holder = null;
		if (convertView == null) {
			holder = new DirViewHolder();
			convertView = LinearLayout.inflate(this.context,
					R.layout.read_detail_dir_item, null);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.txt_dir_name);
			holder.feeView = (ImageView) convertView
					.findViewById(R.id.btn_dir_fee);
			convertView.setTag(holder);

		} else {
			// Recycled rows carry their holder in the tag, so the child lookups happen only once
			// per inflated row.
			holder = (DirViewHolder) convertView.getTag();
		}
		// A missing or null entry leaves a recycled row showing its previous content.
		if(this.items != null && this.items.size() > position && this.items.get(position) != null) {
			ChapterInfo chatper = this.items.get(position);
			holder.nameView.setText(chatper.getContentName());
			// A value of 1 shows the free badge and 2 the billed badge; any other value clears the
			// badge, so a recycled row doesn't keep an old one.
			if (chatper.getWordCount() == 1) {
				holder.feeView.setImageDrawable(
						this.context.getResources().getDrawable(R.drawable.qbook_read_dir_free));
				
			} else if (chatper.getWordCount() == 2) {
				holder.feeView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.qbook_read_dir_billed));
				
			} else {
				holder.feeView.setImageDrawable(null);
			}
			
			if (this.recentId.equals(chatper.getContentId())) {
				holder.nameView.setTextColor(this.context.getResources()
						.getColor(R.color.txt_read_dir_recently_view));
				
			} else {
				holder.nameView.setTextColor(this.context.getResources().getColor(
						R.color.txt_read_dir_item));
			}
		}

		return convertView;
	}
}
