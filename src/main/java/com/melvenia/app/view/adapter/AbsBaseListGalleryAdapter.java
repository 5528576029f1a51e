/*
 * Backs a gallery adapter that appears to scroll without end. When the list has data it reports
 * Integer.MAX_VALUE items and maps every position back onto the list with modulo. Subclasses
 * supply getView and load images through setImgBackgroundDrawable or setImageByURL. Both share one
 * ImageDisplay and a placeholder drawable that the constructor reads from resources.
 */
package com.melvenia.app.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvenia.app.view.CustomerImageView;
import com.melvenia.service.ImageDisplay;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public abstract class AbsBaseListGalleryAdapter<T> extends BaseAdapter {
	protected Context context;
	protected ArrayList<T> galleryList;
	protected ImageDisplay imageTask;
	protected Drawable defaultImageDrawable;
	protected Object object = new Object();

	/**
	 * 构造函数
	 * @param context
	 * @param offersList
	 */
	public AbsBaseListGalleryAdapter(Context context,ArrayList<T> offersList) {
		this.context = context;
		this.galleryList = offersList;
		this.defaultImageDrawable = context.getResources().getDrawable(R.drawable.favorite_simple);
		imageTask = new ImageDisplay();
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	/**
	 * 有数据时返回最大值，实现循环滚动
	 */
	@Override
	public int getCount() {
		// A null or empty list reports 0. Otherwise the count is effectively unbounded, so the
		// user can keep scrolling, and after clearAdapter the null list also gives 0.
		return ( galleryList==null || galleryList.size() <= 0 ) ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// Example: with 3 items, position 7 maps to index 7 % 3 = 1, and getItemId returns that
		// same 1.
		return (galleryList == null || galleryList.size() <= 0) ? null : galleryList.get(position % (galleryList.size())); 
	}

	@Override
	public long getItemId(int position) {
		return (galleryList == null || galleryList.size()<=0)? 0 : position % (galleryList.size());
	}

	protected void setImgBackgroundDrawable(CustomerImageView imgView,String url,int position){
			setImageByURL(imgView, url,position);
	}
	
	protected void setImageByURL(CustomerImageView imgView,String url,int position){
    	imgView.setDefaultDrawable(defaultImageDrawable);
    	imageTask.display(url,imgView,defaultImageDrawable);
	}
	
    public void clearAdapter(){
    	galleryList = null;
    	context = null;
    	this.object = null;
    }
}
