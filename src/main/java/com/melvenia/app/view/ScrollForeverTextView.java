/*
 * Reports itself as focused at all times, so focus-dependent TextView behaviour such as marquee
 * scrolling runs without real focus.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动滚动的文字控件*
 * */
public class ScrollForeverTextView extends TextView {

	public ScrollForeverTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	// 一直获得焦点
	public boolean isFocused() {
		return true;
	}
}
