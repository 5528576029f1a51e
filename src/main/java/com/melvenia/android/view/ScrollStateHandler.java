/*
 * Updates the tab bar's scroll arrows when a message with what 1 arrives from
 * MainTabView.scrollFinished. It measures the radio row and shows the left arrow when content lies
 * to the left and the right arrow when content lies to the right.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.HorizontalScrollView;

	final class ScrollStateHandler extends Handler {
		final MainTabView mainView;

		ScrollStateHandler(MainTabView mainView) {
			super();
			this.mainView=mainView;
		}

		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what)
			{
				case 1:
				{
					
					HorizontalScrollView hscrollView=(HorizontalScrollView)msg.obj;
					System.out.println(hscrollView.getScrollY());
					System.out.println(hscrollView.getHeight());
					
				
					int contentWidth=mainView.radioScrollView.getChildAt(mainView.radioScrollView.getChildCount()-1).getRight();
					int scrollX=mainView.radioScrollView.getScrollX();
					// Example: with content 1584 wide and a view 720 wide, scrollX 864 gives 0,
					// the right end, so only the left arrow shows; scrollX 0 shows only the right
					// arrow, and any value between shows both.
					if(contentWidth-scrollX-mainView.radioScrollView.getWidth()==0)
					{
						if(mainView.leftArrow!=null)
						{
							mainView.leftArrow.setVisibility(View.VISIBLE);
						}
						if(mainView.rightArrow!=null)
						{
							mainView.rightArrow.setVisibility(View.INVISIBLE);
						}
					}
					else if(scrollX==0)
					{
						if(mainView.rightArrow!=null)
						{
							mainView.rightArrow.setVisibility(View.VISIBLE);
						}
						if(mainView.leftArrow!=null)
						{
							mainView.leftArrow.setVisibility(View.INVISIBLE);
						}
					}
					else
					{
						if(mainView.rightArrow!=null)
						{
							mainView.rightArrow.setVisibility(View.VISIBLE);
						}
						if(mainView.leftArrow!=null)
						{
							mainView.leftArrow.setVisibility(View.VISIBLE);
						}
					}
					
					break;
				}
				
				
			}
		}
	}
