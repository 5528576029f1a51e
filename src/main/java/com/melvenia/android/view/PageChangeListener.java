/*
 * Turns a swipe in the channel pager into a radio-button check. Checking the group child at the
 * selected position lets TabCheckedListener record and report the new page. Scroll callbacks are
 * ignored.
 */
package com.melvenia.android.view;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

  final ChannelTabView host;

  PageChangeListener(ChannelTabView channelTabView) {
      host = channelTabView;
  }

  @Override
  public final void onPageSelected(int pos) {
      if (host.channelGroup != null) {
        ((RadioButton) host.channelGroup.getChildAt(pos)).setChecked(true);
      }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }
}
