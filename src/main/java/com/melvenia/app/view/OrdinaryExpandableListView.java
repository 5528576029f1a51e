/*
 * Reports the vertical direction of each finished touch gesture on an expandable list to an
 * optional IScrollDirection listener. The press Y is stored on ACTION_DOWN and compared with the
 * release Y on ACTION_UP, while the base class still gets every event for normal scrolling.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * 普通滑动控件*
 * */
public class OrdinaryExpandableListView extends ExpandableListView {

	private float downY = 0;

	private IScrollDirection scrollDirection;

	public OrdinaryExpandableListView(Context context) {
		super(context);
	}

	public OrdinaryExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置滑动监听*
	 * */
	public void setScrollDirection(IScrollDirection listener) {
		this.scrollDirection = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float currentY = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = currentY;
			break;
		case MotionEvent.ACTION_UP:
			// A release below the press (larger Y) calls scrollDirectionUp, one above calls
			// scrollDirectionDown, and an unchanged Y calls neither; e.g. press 200, release 350
			// calls up.
			if (downY < currentY) { // 上滑
				if (scrollDirection != null) {
					scrollDirection.scrollDirectionUp();
				}
			} else if (downY > currentY) { // 下滑
				if (scrollDirection != null) {
					scrollDirection.scrollDirectionDown();
				}

			}
			break;
		case MotionEvent.ACTION_MOVE:

			break;

		default:
			break;
		}
		return super.onTouchEvent(event);
	}

}
