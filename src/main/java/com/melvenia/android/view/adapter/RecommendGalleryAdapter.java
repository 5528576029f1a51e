/*
 * Binds recommended works to gallery cells showing cover, name and a count line, caching views in
 * a GalleryViewHolder. Positions wrap around the list, so the gallery can scroll past the end and
 * start over.
 */
package com.melvenia.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.android.model.bean.cartoon.CartoonRecommendationItem;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.AbsBaseListGalleryAdapter;
import com.brinevik.tibet.R;

public final class RecommendGalleryAdapter extends
		AbsBaseListGalleryAdapter<CartoonRecommendationItem> {
	
	protected RecommendGalleryAdapter() {
		// Passes null for both base arguments; context and galleryList used below are inherited
		// from the base class.
		super(null, null);
	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		GalleryViewHolder holder;
		if (convertView == null) {
			holder = new GalleryViewHolder();
			convertView = LinearLayout.inflate(this.context, R.layout.detail_recommend_gallery, null);
			holder.coverImage = (CustomerImageView) convertView.findViewById(R.id.imgGalleryShow);
			holder.nameView = (TextView) convertView.findViewById(R.id.gallery_opus_name);
			holder.infoView = (TextView) convertView.findViewById(R.id.opus_info);
			//缓存ViewHolder
			convertView.setTag(holder);
		} else {
			holder = (GalleryViewHolder) convertView.getTag();
		}
		
		if (galleryList != null && galleryList.size() > 0) {
            // Modulo wraps positions: with 5 items, position 7 shows item 2.
            final CartoonRecommendationItem item = galleryList.get(position % galleryList.size());
            if (item != null) {
                holder.nameView.setText(item.opusName);
                String info = "";
                // The count line is attention followed by a suffix. Channel 2 gets the reading
                // wording, channel 4 the viewing wording, and any other channel the download
                // wording.
                if (item.channelId == 2) {
                	info = item.attention + "人阅读过";
                } else if (item.channelId == 4) {
                	info = item.attention + "人观看过";
                } else {
                	info = item.attention + "人下载过";
                }
                holder.infoView.setText(info);
                
                String url = item.opusUrl;
				// The raw position, not the wrapped index, goes to the image loader.
				setImageByURL(holder.coverImage, url, position);
            }
        }
		return convertView;
	}

}
