/*
 * Subclass of GridViewInScrollView with no changes, so it keeps the same full-height measuring.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Grid inside a scroll view: measured at the full height of all its rows, so the outer scroll
 * view does the scrolling.
 */
public class GridViewInScrollViewLocal extends GridViewInScrollView {

	public GridViewInScrollViewLocal(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
