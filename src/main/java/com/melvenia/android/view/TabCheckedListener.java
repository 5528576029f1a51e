/*
 * Reacts only when a channel button becomes checked and ignores the uncheck of the previous
 * button. It moves the pager to the button's page and records that page and its action id on the
 * tab view. It reports them to the callback at once if the page is resumed, and otherwise retries
 * every 100 ms through PageReadyRunnable.
 */
package com.melvenia.android.view;

import android.widget.CompoundButton;

import com.melvenia.android.model.bean.FirstNodeDto;

final class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {

  final ChannelTabView host;

  TabCheckedListener(ChannelTabView channelTabView) {
    host = channelTabView;
  }

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    if (isChecked) {
      FirstNodeDto firstNode = (FirstNodeDto)buttonView.getTag();
      host.pager.setCurrentItem(firstNode.getPosition());

      host.currentPage = host.pages.get(firstNode.getPosition());
      host.currentActionId = firstNode.getActionId();
      if (host.currentPage.isResumed()){
        host.iCallBack.viewAction(host.currentActionId, host.currentPage);
      } else {
        host.handler.postDelayed(host.pageReadyRunnable, 100);
      }
    }
	}
}
