/*
 * Page-change listener whose three callbacks do nothing. ThemeDetailView.loadFragments installs it
 * on its pager, so page changes there trigger no extra work.
 */
package com.melvenia.android.view;

import android.support.v4.view.ViewPager;

final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
	final ThemeDetailView owner;
	
	EmptyPageChangeListener(ThemeDetailView view) {
		owner = view;
	}
	
	 @Override
	 public final void onPageSelected(int position) {
     }
     
     @Override
     public final void onPageScrolled(int position, float positionOffset,
             int positionOffsetPixels) {
         
     }
     
     @Override
     public final void onPageScrollStateChanged(int state) {
         
     }
}
