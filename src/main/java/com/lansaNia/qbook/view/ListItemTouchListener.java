/*
 * Turns a finger lift on the given WebView into an item click on the given list, so tapping the
 * web content acts as clicking that row.
 */
package com.lansaNia.qbook.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

/** 列表项触摸事件监听 */
public final class ListItemTouchListener implements View.OnTouchListener {
	/** 目标列表 */
	ViewGroup	list;
	/** 列表项索引 */
	int			position;

	WebView		webView;
	
	public ListItemTouchListener(WebView webView, ViewGroup list, int position) {
		this.list = list;
		this.position = position;
		this.webView = webView;
	}

	/**
	 * 抬起手势转换为列表项点击事件，取消手势被消费
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
			return true;
		// Reports position + 1 as the clicked position with id 0; list must really be a ListView
		// or the cast throws.
		case MotionEvent.ACTION_UP:
			((ListView) list).performItemClick(webView, position + 1, 0);
			return true;
		default:
			return false;
		}
	}
}
