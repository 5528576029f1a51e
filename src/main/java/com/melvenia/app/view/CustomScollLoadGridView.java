/*
 * Plain GridView subclass that adds only the XML-inflation constructor and no behavior of its own.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Grid of the local themes screen.
 */
public class CustomScollLoadGridView extends GridView {

	public CustomScollLoadGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
