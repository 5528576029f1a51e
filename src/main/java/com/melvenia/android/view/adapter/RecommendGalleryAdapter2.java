/*
 * Shows recommendation banners in a gallery, each a full-screen-width image whose height keeps a
 * 480:150 ratio. getView picks from galleryList using the position modulo its size, so positions
 * beyond the list wrap around. setImageByURL hands each URL to imageTask together with the default
 * banner drawable.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvenia.android.model.bean.cartoon.CartoonItem;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.app.view.adapter.AbsBaseListGalleryAdapter;
import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public final class RecommendGalleryAdapter2 extends AbsBaseListGalleryAdapter<CartoonItem>
{
	private int itemWidth = 0;

	private int itemHeight = 0;

	public RecommendGalleryAdapter2(Context context, ArrayList<CartoonItem> arrays)
	{
		super(context, arrays);

		itemWidth = AppUtil.getDisplayMetrics().widthPixels;
		// E.g. a 1080 px wide screen gives 1080 * 150 / 480 = 337 px after integer division.
		itemHeight = itemWidth * 150 / 480;

		defaultImageDrawable = context.getResources().getDrawable(
				R.drawable.img_480150);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		RecommendGalleryHolder holder;
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.recommend_gallery,null);
			holder = new RecommendGalleryHolder();

			holder.imageView = (CustomerImageView) convertView
					.findViewById(R.id.imgGalleryShow);

			holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemHeight));

			convertView.setTag(holder);
		}
		else
		{
			holder = (RecommendGalleryHolder) convertView.getTag();
		}

		// With a null or empty galleryList, the item view is returned without any image being set.
		if (galleryList != null && galleryList.size() > 0)
		{
			// 循环取图
			CartoonItem info = galleryList.get(position % galleryList.size());

			setImageByURL(holder.imageView, info.opusUrl, position);
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		
		return convertView;
	}

	/**
	 * Ignores position and passes defaultImageDrawable with every display call.
	 */
	@Override
	protected void setImageByURL(CustomerImageView imageView, String url,
			int position)
	{
		imageTask.display(url, imageView, defaultImageDrawable);
	}
}
