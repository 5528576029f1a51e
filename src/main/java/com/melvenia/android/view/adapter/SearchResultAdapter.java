/*
 * Binds search results to list rows with cover, title, popularity, category, an update line and a
 * channel icon. New rows cache their views in a SearchViewHolder kept in the view's tag, and
 * recycled rows reuse it. The update line's wording depends on the numeric chann_id. The icon
 * depends on the string tibetChannelid compared against TibetCategory constants.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.search.SearchResult;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.BaseListViewAdapter;
import com.melvenia.tibet.code.TibetCategory;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class SearchResultAdapter extends BaseListViewAdapter<SearchResult> {
	/**
	 * Same list object as passed to the base; getView reads items from it.
	 */
	ArrayList<SearchResult> results;
	
	public SearchResultAdapter(Context context, ArrayList<SearchResult> list) {
		super(context, list);
		results = list;
		// Default cover drawable, set on the inherited field.
		defaultImageDrawable = context.getResources().getDrawable(R.drawable.favorite_simple);
	}
	
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder();
			convertView = LinearLayout.inflate(this.context, R.layout.search_result_list, null);
			holder.coverImage = (CustomerImageView) convertView.findViewById(R.id.imgExpandListShow);
			holder.titleView = (TextView) convertView.findViewById(R.id.tvCommicTitle);
			holder.categoryView = (TextView) convertView.findViewById(R.id.txt_category);
			holder.newView = (TextView) convertView.findViewById(R.id.txt_new);
			holder.popularityView = (TextView) convertView.findViewById(R.id.renqi);
			holder.channelIcon = (ImageView) convertView.findViewById(R.id.ivChannel);
			//缓存ViewHolder
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		// With a null or empty list the row is returned unbound.
		if (results != null && results.size() > 0) {
            final SearchResult item = results.get(position);
            if (item != null) {
                setImgBackgroundDrawable(holder.coverImage, item.opus_url, position);
                holder.titleView.setText(item.opus_name);
                // Popularity is the resource label followed directly by the attention value.
                holder.popularityView.setText(context.getResources().getString(R.string.txt_peoplenum)
                        + item.attention);
                holder.categoryView.setText(item.tag_value);
                // Each update line is sum_count, a channel-specific label and status_value.
                // Channels 4 and 5 share txt_list_num_ani, 7 uses txt_list_num_qbook, and 2 or any
                // unlisted id uses txt_list_num.
                switch (item.chann_id) {
				case 2:
					holder.newView.setText(item.sum_count
                            + context.getResources().getString(R.string.txt_list_num) + item.status_value);							
					break;
				case 4:
					holder.newView.setText(item.sum_count
                            + context.getResources().getString(R.string.txt_list_num_ani) + item.status_value);
					break;
				case 5:
					holder.newView.setText(item.sum_count
                            + context.getResources().getString(R.string.txt_list_num_ani) + item.status_value);
					break;
				case 6:
					// Channel 6 clears the text, so a recycled row does not keep an older line.
					holder.newView.setText("");
					break;
				case 7:
					holder.newView.setText(item.sum_count
							+ context.getResources().getString(R.string.txt_list_num_qbook)+ item.status_value);
					break;
				default:
					holder.newView.setText(item.sum_count
                            + context.getResources().getString(R.string.txt_list_num)
                            + item.status_value);
					break;
				}
                
                //频道图标
                String tibetChannelid = item.tibetChannelid;
                // tibetChannelid must be non-null because equals is called on it. It is compared
                // with each constant's toString in turn, and the first match wins.
                if (tibetChannelid.equals(TibetCategory.TIBET_FG.toString()) ) {
                	holder.channelIcon.setBackgroundResource(R.drawable.ico_scene);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_TK.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_thangka);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_SM.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_temple);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_XL.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_path);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_SJ.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_live);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_MS.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_folk);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_ZT.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_theme);
                 } else  if (tibetChannelid.equals(TibetCategory.TIBET_YY.toString()) ) {
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_music);
                 } else {
                 	// Unmatched ids fall back to the same icon as TIBET_FG.
                 	holder.channelIcon.setBackgroundResource(R.drawable.ico_scene);
                 }
            } 
        } 
		
		return convertView;
	}
	
}
