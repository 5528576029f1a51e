/*
 * ScrollView that calls a listener's OnScroll every time computeScroll runs, after the position
 * update, so the listener sees the steps of drags and flings. Without a listener it acts as a
 * plain ScrollView.
 */
package com.melvenia.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.melvenia.app.iface.IOnScroll;

public class DirectoryScrollView extends ScrollView {
	private IOnScroll scrollListener;

	public final void setOnScrollListener(IOnScroll scrollListener) {
		this.scrollListener = scrollListener;
	}

	public DirectoryScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DirectoryScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		if (scrollListener != null) {
			scrollListener.OnScroll();
		}
	}
}
