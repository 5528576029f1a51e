/*
 * Gives a plain ListView the same gesture-direction reporting as the expandable variant: the press
 * Y from ACTION_DOWN is compared with the release Y on ACTION_UP to call an optional
 * IScrollDirection listener.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 普通滑动控件*
 * */
public class OrdinaryListview extends ListView {

	private float downY = 0;

	private IScrollDirection scrollDirection;

	public OrdinaryListview(Context context) {
		super(context);
	}

	public OrdinaryListview(Context context, AttributeSet attrs) {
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
			// A larger release Y calls scrollDirectionUp and a smaller one calls
			// scrollDirectionDown, so a tap with no vertical change fires neither.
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
