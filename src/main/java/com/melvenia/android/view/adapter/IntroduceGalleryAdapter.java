/*
 * Shows a fixed set of drawable resources as gallery pages, one per resource id. Each id is set as
 * the background of the gallery_img view inside a reused or newly inflated introduce_item layout.
 */
package com.melvenia.android.view.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.framwork.util.AppUtil;
import com.brinevik.tibet.R;

public final class IntroduceGalleryAdapter extends BaseImageAdapter<Integer>
{

	protected int[] resourceIds = null;
	
	private DisplayMetrics metrics = null;
	
	public IntroduceGalleryAdapter(Context context, int[] resourceIds)
	{
		super(context);
		this.resourceIds = resourceIds;
		metrics   =  AppUtil.getDisplayMetrics();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		if (view == null)
		{
			view = LinearLayout.inflate(this.appContext,
					R.layout.introduce_item, null);
		}
		ImageView introduceImg = (ImageView) view.findViewById(R.id.gallery_img);
		// The modulo wraps positions past the array's end back into range; with an empty array
		// getCount reports 0.
		introduceImg.setBackgroundResource(resourceIds[position % resourceIds.length]);
		return view;
	}
	
	@Override
	public int getCount()
	{
		return resourceIds.length;
	}

	@Override
	public Object getItem(int position)
	{
		return resourceIds[position];
	}

	@Override
	public long getItemId(int position)
	{
		return resourceIds.length;
	}

	@Override
	public void release()
	{
		super.release();
	}

}
