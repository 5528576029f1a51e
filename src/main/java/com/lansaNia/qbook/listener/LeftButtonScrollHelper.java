/*
 * LayoutCallback that gives the child at index 1 the full width and every other child the width
 * minus SilidingHorizontalScrollView.edgeMargin.
 */
package com.lansaNia.qbook.listener;

import com.lansaNia.qbook.view.LayoutCallback;
import com.lansaNia.qbook.view.SilidingHorizontalScrollView;

public final class LeftButtonScrollHelper implements LayoutCallback {

	private int  leftButtonWidth = 0;
	
	@Override
	public final void prepare() {
		leftButtonWidth =  SilidingHorizontalScrollView.edgeMargin;
		System.out.println("leftButtonWidth="+leftButtonWidth);
	}
	
	@Override
	public final void measureChild(int index, int maxWidth, int maxHeight, int[] dimension) {
		dimension[0]  = maxWidth;
		dimension[1]  = maxHeight;
		// prepare must run first, or the margin is 0; for example, a maxWidth of 720 with a margin
		// of 100 gives 620.
		if( index != 1 ) {
			dimension[0] = maxWidth - leftButtonWidth;
		}
	}

}
