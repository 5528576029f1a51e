/*
 * Provides the shared list plumbing for list and grid adapters: it holds the item list, reports
 * its size, returns items by index and appends or clears data. Subclasses build the views. Images
 * go through one ImageDisplay with a placeholder from the application resources. setScrollState
 * lets the owning list tell that display when scrolling stops or starts, and setImageByIndex
 * passes it the visible range. Several methods are empty hooks for subclasses to override.
 */
package com.melvenia.app.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvenia.app.CmdmApplication;
import com.melvenia.app.view.CustomerImageView;
import com.melvenia.service.ImageDisplay;
import com.brinevik.tibet.R;

import java.util.ArrayList;

public abstract class BaseListViewAdapter<T> extends BaseAdapter {
	public ArrayList<T> arrays;
	public int gridItemNum = 0; // 在gridlist中每个item包含的项目数
	protected Context context;
	protected Object object = new Object();
	private String source = "demo_user";
	protected Drawable defaultImageDrawable = null;
	// 0 表示滚动空闲
	private int scrollState = 0;
	protected ImageDisplay imageTask = null;


	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param arrays
	 */
	public BaseListViewAdapter(Context context, ArrayList<T> arrays) {
		this.context = context;
		this.arrays = arrays;
		defaultImageDrawable = CmdmApplication.getInstance().getResources()
				.getDrawable(R.drawable.favorite_simple);
		imageTask = new ImageDisplay();
	}

	/**
	 * 构造函数 适用于GridView gridItemNum 是number每个griditem包含的项目数
	 * 
	 * @param context
	 * @param arrays
	 */
	public BaseListViewAdapter(Context context, ArrayList<T> arrays,
			int gridItemNum) {
		this.context = context;
		this.arrays = arrays;
		defaultImageDrawable = CmdmApplication.getInstance().getResources()
				.getDrawable(R.drawable.favorite_simple);
		imageTask = new ImageDisplay();
		// Only this constructor sets gridItemNum; the one-list constructor leaves it at 0.
		this.gridItemNum = gridItemNum;
	}

	@Override
	public abstract View getView(int position, View convertView,
			ViewGroup parent);

	/**
	 * 追加列表数据
	 * 
	 * @param arrays
	 */
	public void addDatas(ArrayList<T> arrays) {
		// Null input or a cleared list leaves the data unchanged. Otherwise items are appended to
		// the same list object, so a caller holding getList sees them.
		if (arrays == null) {
			return;
		}
		if(this.arrays == null){
	        return;
	    }
		this.arrays.addAll(arrays);

	}

	/**
	 * 清空列表数据
	 */
	public void clearDatas() {
		if (arrays != null)
			arrays.clear();
	}

	public ArrayList<T> getList() {
		return arrays;
	}

	@Override
	public int getCount() {
		return arrays == null ? 0 : arrays.size();
	}

	@Override
	public T getItem(int position) {
		return arrays == null ? null : arrays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void clearAdapter() {
		// After this, getCount returns 0 and getItem returns null, but getEnd still needs a
		// non-null list.
		arrays = null;
		context = null;
		object = null;
	}
	public void clearImage() {
	}

	public void clearImageByIndex(int firtVisiblePosition,int lastVisiblePosition) {
	}

	public void setIsEditMode(boolean isEditMode) {

	}

	public void setImageByIndex(int firtVisiblePosition,int lastVisiblePosition) {
		this.imageTask.setImageSize(firtVisiblePosition,lastVisiblePosition);
	}
	
	protected int getEnd(int offset){
		// Clamps an end index to the list size: with size 10, offset 12 gives 10 and offset 8
		// gives 8.
		return (offset > arrays.size())? arrays.size() : offset;
	}

	protected void setImageByURL(CustomerImageView imgView, String url,
			int position) {
		imgView.setDefaultDrawable(defaultImageDrawable);
		imageTask.display(url, imgView, defaultImageDrawable);
	}

	protected boolean isScrollStateIdle() {
		return scrollState == 0;
	}

	protected void setImgBackgroundDrawable(CustomerImageView imgView,
			String url, int position) {
		setImageByURL(imgView, url, position);
	}

	public void setScrollState(int scrollState) {
		this.scrollState = scrollState;
		// State 0 (idle) calls imageTask.clear() and any other state calls imageTask.release();
		// isScrollStateIdle reads the same stored value.
		if (this.scrollState == 0) {
			imageTask.clear();
		} else {
			imageTask.release();
		}
	}

	public int getScrollState() {
		return this.scrollState;
	}
	
	public int getGridItemNum(){
		return gridItemNum;
	}
}
