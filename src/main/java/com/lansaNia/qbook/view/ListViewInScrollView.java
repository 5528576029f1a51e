/*
 * ListView for use inside a scrolling parent: it measures to its full content height and consumes
 * move events, so it never scrolls by itself.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class ListViewInScrollView extends ListView
{
	AbsListView.OnScrollListener scrollListener;

	public ListViewInScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		scrollListener = new ScrollWatcher(this);
		setOnScrollListener(scrollListener);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Moves are consumed without dispatch; down and up still pass through, so row taps keep
		// working.
		if (ev.getAction() == MotionEvent.ACTION_MOVE)
		{
			return true;
		}
		else
		{
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// MAX_VALUE / 4 fits a MeasureSpec's 30-bit size field.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST); 
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
