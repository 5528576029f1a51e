/*
 * Turns a ScrollView into a pull-to-refresh area that calls pullReflesh on an upward drag at the
 * bottom. If the child fits, release after an upward drag of more than refreshThreshold px
 * refreshes. If it is taller, commOnTouchEvent lifts the child once scrolled to the end, refreshes
 * on release when the gap falls in a band under the threshold, then animates back. setiScrollView
 * must be called before such a gesture.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.melvenia.app.iface.IScrollViewPullRefresh;

/**
 * 自定义的ScrollView, 实现自定义的Touch事件
 */
public class ScrollViewPullRefresh extends ScrollView {
	private IScrollViewPullRefresh pullLoad;
	private View contentView; // 子View
	private float contentBottom;

	/**
	 * Static, so switching refresh off affects every instance at once.
	 */
	public static boolean isRefresh = true;

	public ScrollViewPullRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setiScrollView(IScrollViewPullRefresh pullLoad) {
		this.pullLoad = pullLoad;
	}

	private Rect originalBounds = new Rect(); // 原始的位置
	private float downY;
	private int refreshThreshold = 100;

	/**
	 * 根据 XML 生成视图工作完成.该函数在生成视图的最后调用，在所有子视图添加完之后.
	 */
	@Override
	protected void onFinishInflate() {
		// ScrollView中只能有惟一的一个子布局
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (MotionEvent.ACTION_DOWN == ev.getAction()) {
			// Storing the press here too keeps a start point when a child takes ACTION_DOWN and
			// onTouchEvent never sees it.
			downY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		} else {
			int scrollviewHight = getHeight();
			int contentviewHight = contentView.getBottom();

			if (scrollviewHight >= contentviewHight) {// 不可以滚动
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					downY = ev.getY();
					// Consuming the press makes the rest of the gesture arrive here even though
					// nothing can scroll.
					return true;
				case MotionEvent.ACTION_UP:
					int currentY = (int) ev.getY();
					float mscrollViewMeasuredHigh = downY - currentY;
					// E.g. press at 500, release at 380 gives 120, above the threshold of 100, so
					// refresh fires.
					if (mscrollViewMeasuredHigh > refreshThreshold
							&& isRefresh) {
						pullLoad.pullReflesh();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}
			} else {
				commOnTouchEvent(ev);
			}
			return super.onTouchEvent(ev);
		}
	}

	public boolean commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		float currentY;
		int delta, currYoffset;
		switch (action) {

		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:// 松开时移动到原来的位置
			// Uses the child bottom saved on the last lifted move; with threshold 100 the band is
			// 71 to 100 px, as 100*5/7 truncates to 71.
			int mscrollViewMeasuredHigh = getHeight() + getScrollY()
					- (int) contentBottom;
			if (mscrollViewMeasuredHigh >= refreshThreshold * 5 / 7
					&& mscrollViewMeasuredHigh <= refreshThreshold) {
				pullLoad.pullReflesh();
			}
			contentBottom = 0;
			if (isNeedAnimation()) {
				animation();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			currentY = ev.getY();
			delta = (int) (downY - currentY);
			// downY follows each event, so delta is the step since the previous move; downward
			// steps are ignored.
			downY = currentY;
			currYoffset = delta;

			if (currYoffset < 0) {
				break;
			}

			if (isNeedMove()) { // 当滚动到最上或者最下时就不会再滚动，这时移动布局
				mscrollViewMeasuredHigh = getHeight() + getScrollY()
						- contentView.getBottom();
				if (isRefresh && mscrollViewMeasuredHigh <= refreshThreshold) {// 在阈值范围内时移动布局
					contentBottom = contentView.getBottom();

					// Saved only on the first lifted move, so the animation returns the child to
					// its resting place.
					if (originalBounds.isEmpty()) {
						originalBounds.set(contentView.getLeft(), contentView
								.getTop(), contentView.getRight(), contentView
								.getBottom()); // 保持contentView原始的上下左右间距
					}

					// A single step is capped at refreshThreshold, e.g. a 130 px jump lifts the
					// child 100 px.
					int d = currYoffset > refreshThreshold ? refreshThreshold
							: currYoffset;
					// (0,0)为相对位置如果是设置滚动条这个位置就是指相对View左上角的位置，如果是设置View它就是相对屏幕左上角的位置
					/*
					 * 参数
					 * left上(left,top)相对于父View的位置，也就是指View相对于父View左边缘和上边缘的距离，
					 * right下(right
					 * ,bottom)相对于父View的位置，也就是指View相对于父View右边缘和下边缘的距离．
					 */
					contentView.layout(contentView.getLeft(), contentView
							.getTop()
							- d, contentView.getRight(), contentView
							.getBottom()
							- d);
				}
			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	/**
	 * 开启动画移动
	 * */
	public void animation() {
		// Runs from the lifted top to the original top over 200 ms while the layout resets at
		// once; clearing originalBounds keeps isNeedAnimation false until the next lift.
		TranslateAnimation ta = new TranslateAnimation(0, 0, contentView
				.getTop(), originalBounds.top);
		ta.setDuration(200);
		contentView.startAnimation(ta);
		// 设置回到正常的布局位置
		contentView.layout(originalBounds.left, originalBounds.top,
				originalBounds.right, originalBounds.bottom);

		originalBounds.setEmpty();
	}

	/**
	 * 是否需要开启动画
	 */
	public boolean isNeedAnimation() {
		return !originalBounds.isEmpty();
	}

	/**
	 * 是否需要移动布局 getMeasuredHeight:获取的是控件的实际高度，没有内容时为0 getHeight:获取的是ScrollView的高度
	 * 当滚动到最上或者最下时就不会再滚动，这时应该移动布局
	 */
	public boolean isNeedMove() {
		int mscrollViewMeasuredHigh = contentView.getMeasuredHeight() // 控件的实际高度
				- getHeight();
		int scrollY = getScrollY();
		// Only upward pulls get here, so only the bottom end stops the scroll; at the top the
		// base scroll handling still moves the content.
		return scrollY == mscrollViewMeasuredHigh;
	}
}
