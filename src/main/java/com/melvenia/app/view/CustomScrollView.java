/*
 * A ScrollView whose scrollTo can be switched off with setCanScroll; while it is off, any scroll
 * that goes through scrollTo is dropped and the position stays where it is.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView{

	private boolean canScroll = true;
	
	public CustomScrollView(Context context) {
		super(context);
	}

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void scrollTo(int x, int y) {
		if(canScroll)
			super.scrollTo(x, y);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

}
