/*
 * Horizontal scroll view with fading edges turned off that takes a touch stream from its children
 * only when the base class would intercept it and a gesture detector built on SwipeListener also
 * reports the event.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 自定义的水平ScrollView，可以识别左右滑动手势，当检测到该手势时，不会继续分发onTouch事件给其子控件
 */
public class CustomHScrollView extends HorizontalScrollView
{
	private GestureDetector gestureDetector;

	public CustomHScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFadingEdgeLength(0);
		gestureDetector = new GestureDetector(new SwipeListener(this));
	}

	public CustomHScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		setFadingEdgeLength(0);
		gestureDetector = new GestureDetector(new SwipeListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// The single & evaluates both sides, so the detector sees every event even when the base
		// class declines.
		return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
	}
}
