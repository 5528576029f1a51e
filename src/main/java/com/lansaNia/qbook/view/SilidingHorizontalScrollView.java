/*
 * Sliding panel on CustomHScrollView: scroll x 0 shows the anchor view and counts as open, and the
 * anchor width minus edgeMargin is the closed offset. setup fills the first child with the given
 * views and registers a ScrollLayoutListener; it must run before toggle, which reads anchorView.
 * toggle and a finished drag call applyState, which notifies the listeners and smooth-scrolls to
 * targetX, while onScrollChanged keeps targetX and isOpen in step with the scroll position.
 */
package com.lansaNia.qbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lansaNia.qbook.listener.OptionListener;

public class SilidingHorizontalScrollView extends CustomHScrollView
{

	private View anchorView;
	private ActionListener pageListener;

	private final String tag = "SilidingHorizontalScrollView";
	/**
	 * Static, so one value holds for every instance.
	 */
	public static int edgeMargin = 70;

	private int targetX = 0;
	private int lastScrollX = 0;

	int pendingOffset = 0;
	public static boolean enabled = false;

	public boolean isOpen = false;

	private boolean touchEnabled = false;

	int downX = 0;
	int currentX = 0;

	int downY = 0;
	int currentY = 0;

	boolean firstTouch = true;
	boolean isDragged = false;
	OptionListener callback;
	public int startX;
	SilidingHorizontalScrollView scrollView ;

	public SilidingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.setHorizontalFadingEdgeEnabled(false);
		this.setVerticalFadingEdgeEnabled(false);
		scrollView = this;
		// Starts invisible; no method here makes it visible.
		scrollView.setVisibility(INVISIBLE);
	}

	public SilidingHorizontalScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setHorizontalFadingEdgeEnabled(false);
		this.setVerticalFadingEdgeEnabled(false);
		scrollView = this;
		scrollView.setVisibility(INVISIBLE);
	}

	public final void setup(final View[] viewsToAdd, LayoutCallback callback, View anchor, ActionListener listener, OptionListener cb)
	{
		anchorView = anchor;
		pageListener = listener;
		// Until setup runs, onTouchEvent handles nothing and returns false.
		touchEnabled = true;

		this.callback = cb;

		// The single child must be a ViewGroup; its children are replaced by viewsToAdd in array
		// order, each added invisible.
		ViewGroup wrapper = (ViewGroup) getChildAt(0);
		wrapper.removeAllViews();

		for (int i = 0; i < viewsToAdd.length; i++)
		{
			viewsToAdd[i].setVisibility(View.INVISIBLE);
			wrapper.addView(viewsToAdd[i]);
		}

		ScrollLayoutListener l = new ScrollLayoutListener(this, wrapper, viewsToAdd, callback);
		getViewTreeObserver().addOnGlobalLayoutListener(l);
	}

	public final void toggle()
	{
		if (!isOpen)
		{
			targetX = 0;
		}
		else
		{
			targetX = anchorView.getWidth() - edgeMargin;
		}
		applyState();
	}

	void applyState()
	{
		// Only opening shows the anchor and calls pageListener.onAction; both paths report to
		// callback before the scroll starts.
		if (targetX == 0)
		{
			isOpen = true;
			anchorView.setVisibility(View.VISIBLE);
			pageListener.onAction();
			callback.onOptionChanged(true);
		}
		else
		{
			isOpen = false;
			callback.onOptionChanged(false);
		}

		scrollView.smoothScrollTo(targetX, 0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);

		// Less than half the closed offset snaps open; at or past the full offset counts closed; in
		// between targets closed but keeps the anchor shown. The catalogue is loaded once per
		// opening, by applyState, not on every scroll step.
		if (l < (anchorView.getWidth() - edgeMargin) / 2)
		{
			// Example: with an anchor 400 wide and edgeMargin 70, the closed offset is 330, so x
			// below 165 snaps open, 165 to 329 targets 330, and 330 or more counts as closed.
			targetX = 0;
			isOpen = true;
			anchorView.setVisibility(View.VISIBLE);
			callback.onOptionChanged(true);
		}
		else if (l >= anchorView.getWidth() - edgeMargin)
		{
			isOpen = false;
			callback.onOptionChanged(false);
		}
		else
		{
			targetX = anchorView.getWidth() - edgeMargin;
			anchorView.setVisibility(View.VISIBLE);
			callback.onOptionChanged(true);
		}

		lastScrollX = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		boolean res = false;

		if (touchEnabled)
		{
			// Codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; any other action goes
			// to the base class.
			if (ev.getAction() == 0)
			{
				downX = (int) ev.getX();
				currentX = (int) ev.getX();
			}
			else if (ev.getAction() == 1)
			{
				firstTouch = true;
				// Only a drag that reached the base class snaps, to the targetX that
				// onScrollChanged last set.
				if (isDragged)
				{
					applyState();
				}

				isDragged = false;
				downX = 0;
				currentX = 0;
			}
			else if (ev.getAction() == 2)
			{
				// The first move resets the start point, so the direction test measures from where
				// moving began.
				if (firstTouch)
				{
					downX = (int) ev.getX();
					currentX = (int) ev.getX();

					downY = (int) ev.getY();
					currentY = (int) ev.getY();
					firstTouch = false;
				}
				else
				{
					currentX = (int) ev.getX();
					currentY = (int) ev.getY();
				}

				// 主要为水平拖动时才交给父类滚动
				if ((currentX - downX > 2.5 * Math.abs(currentY - downY)) || (downX - currentX > 70))
				{
					// Example: moving right 30px with 10px of vertical movement passes (30 > 25);
					// a leftward move passes only beyond 70px, a literal not tied to edgeMargin.
					isDragged = true;
					res = super.onTouchEvent(ev);
				}
			}
			else
			{
				res = super.onTouchEvent(ev);
			}

		}

		return res;
	}
}
