/*
 * Flow layout that places tagged children left to right with 8 pixels between them, starting a new
 * row when a child would overflow and also before any child tagged "SubClass" or containing
 * "Class_0". How far a new row moves down depends on the tag, using row heights remembered from
 * earlier children, each a measured height plus 15. onMeasure and onLayout apply the same tag
 * rules in the same order, so the measured height matches where children are placed. Every child
 * needs a String tag.
 */
package com.melvenia.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AutoWrapLayout extends ViewGroup {
	/**
	 * Remembered row heights, reset at the start of each pass so measuring and layout compute the
	 * same rows.
	 */
	private int subClassHeight;
	private int itemHeight;
	private int rowOffset;

	public AutoWrapLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoWrapLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);		
		assert widthMode != MeasureSpec.UNSPECIFIED;

		int childWidthsize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(); // 宽度
		int childHeightsize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(); // 高度
		int count = getChildCount();
		int childWidth = getPaddingLeft();
		int childHeight = getPaddingTop();

		int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Children may fill the available height only when the parent gives an AT_MOST height;
		// with an exact or unspecified height they are measured unbounded.
		int h = (childHeightMode == MeasureSpec.AT_MOST) ? 
            MeasureSpec.makeMeasureSpec(childHeightsize, MeasureSpec.AT_MOST) :
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

		rowOffset = 0;
		subClassHeight = 0;
		itemHeight = 0;
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;

			// Measure the child.
			child.measure(MeasureSpec.makeMeasureSpec(childWidthsize, MeasureSpec.AT_MOST), h);
			int childw = child.getMeasuredWidth();//子项宽度
			//子类的子类型fragementIdentify
			String fragementIdentify = (String) child.getTag();
			// "SubClass" rows advance by the previous item height, "Class_0_0" by 0, other
			// "Class_0" tags by the last SubClass height, and any other tag by its own height.
			if(fragementIdentify.equals("SubClass")){
				subClassHeight = child.getMeasuredHeight()+15;
				rowOffset = itemHeight;
			}else if(fragementIdentify.equals("Class_0_0")){
				itemHeight = child.getMeasuredHeight()+15;
				rowOffset = 0;
			}else if(fragementIdentify.contains("Class_0") && !fragementIdentify.equals("Class_0_0")){
				itemHeight = child.getMeasuredHeight()+15;
				rowOffset = subClassHeight;
			}else {
				itemHeight = child.getMeasuredHeight()+15;
				rowOffset = itemHeight;
			}
			//换行
			if (childWidth + childw > childWidthsize || child.getTag().equals("SubClass")||fragementIdentify.contains("Class_0")) {
				childWidth = getPaddingLeft();
				childHeight += rowOffset;
			}
			childWidth += childw  + 8;
		}
		// The last row's offset serves as its height; two plain 40-pixel children on one row with
		// top padding 0 give 0 + 55, then 65 after the two 5-pixel additions.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			childHeightsize = childHeight + rowOffset;
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			if (childHeight + rowOffset < childHeightsize) {
				childHeightsize = childHeight + rowOffset;
			}
		}
		childHeightsize+=5;
		setMeasuredDimension(childWidthsize, childHeightsize + 5);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();
		// Wrapping here compares against the full view width r - l.
		int width = r - l;
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();
		rowOffset = 0;
		subClassHeight = 0;
		itemHeight = 0;
		
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();
				String fragementIdentify = (String) child.getTag();
				if(fragementIdentify.equals("SubClass")){
					subClassHeight = child.getMeasuredHeight()+15;
					rowOffset = itemHeight;
				}else if(fragementIdentify.equals("Class_0_0")){
					itemHeight = child.getMeasuredHeight()+15;
					rowOffset = 0;
				}else if(fragementIdentify.contains("Class_0") && !fragementIdentify.equals("Class_0_0")){
					itemHeight = child.getMeasuredHeight()+15;
					rowOffset = subClassHeight;
				}else {
					itemHeight = child.getMeasuredHeight()+15;
					rowOffset = itemHeight;
				}
				//换行
				if (xpos + childWidth > width || fragementIdentify.equals("SubClass")||fragementIdentify.contains("Class_0")) {
					xpos = getPaddingLeft();
					ypos += rowOffset;
				}
				child.layout(xpos, ypos, xpos + childWidth, ypos + childHeight);
				xpos += childWidth  + 8;
			}
		}
	}
}
