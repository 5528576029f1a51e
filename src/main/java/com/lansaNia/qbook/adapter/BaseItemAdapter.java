/*
 * Base list adapter that keeps an item list and a context, answers count, item and id lookups from
 * that list, and works out a row height from the screen width. Subclasses supply getView and read
 * the shared fields directly. The bitmap and GIF loader tasks it creates keep a reference back to
 * it, so they can size views from screenWidth and itemHeight and use favoriteIcon.
 */
package com.lansaNia.qbook.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import com.brinevik.tibet.R;
import com.lansaNia.qbook.reader.ScreenInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 *  列表  基础适配器
 *
 * @param <T> 数据项类型
 */
public abstract class BaseItemAdapter<T> extends BaseAdapter {
	
	private String themeName = "wulifang";

	protected Context context;
	/**
	 * May be null; getCount then reports 0 and getItem returns null.
	 */
	protected ArrayList<T> items;
	
	protected Drawable favoriteIcon = null;
	
	int screenWidth = 0;
	int itemHeight = 0;
	
	BitmapLoadTask bitmapTask = null;
	GifLoadTask gifTask = null;
	
	private int selectedIndex = 0;
	protected int listHeight = 0;

	protected Object lock = new Object();

	/**
	 * 构造方法，需要传入当前操作的上下文对象，和数据集
	 * 
	 * @param context 上下文对象
	 * @param items 数据
	 */
	public BaseItemAdapter(Context context, ArrayList<T> items) {
		screenWidth = ScreenInfo.screenWidth;
		// Row height keeps a 200:480 ratio to the screen width; a 1080-pixel-wide screen gives
		// 1080*200/480 = 450.
		itemHeight = (screenWidth * 200)/480;
		
		this.context = context;
		this.items = items;
		favoriteIcon = context.getResources().getDrawable((R.drawable.favorite_simple));
		bitmapTask = new BitmapLoadTask(this);
		gifTask = new GifLoadTask(this);
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public T getItem(int position) {
		// A position outside the list throws from ArrayList.get instead of returning null.
		return this.items == null ? null : this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedIndex(int position) {
		this.selectedIndex = position;
	}
	
	/**
	 * 打开文件输入流，文件不存在时返回null
	 * @param path 文件路径
	 * @return 输入流
	 */
	static InputStream openStream(String path) {
        InputStream inputStream = null;
        try {
            FileInputStream fileInputStream =
                  new FileInputStream(path);

            inputStream = (InputStream)fileInputStream;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return inputStream;

	} 
}
