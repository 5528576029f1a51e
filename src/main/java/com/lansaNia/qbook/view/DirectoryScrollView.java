/*
 * Vertical ScrollView that adds nothing: both constructors pass straight to ScrollView, and
 * computeScroll only calls the base method, so scrolling behaves as in ScrollView.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DirectoryScrollView extends ScrollView {

	public DirectoryScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DirectoryScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
	}
}
