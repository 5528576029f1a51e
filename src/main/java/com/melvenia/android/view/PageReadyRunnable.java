/*
 * Waits for the current tab's fragment to resume before reporting it. Each run either reports the
 * page to the callback or reposts itself 100 ms later.
 */
package com.melvenia.android.view;

final class PageReadyRunnable implements Runnable {

  final ChannelTabView host;

  PageReadyRunnable(ChannelTabView channelTabView) {
    host = channelTabView;
  }

  @Override
  public final void run() {
    if (host.currentPage.isResumed()) {
      host.iCallBack.viewAction(host.currentActionId, host.currentPage);
    } else {
      host.handler.postDelayed(host.pageReadyRunnable, 100);
    }
  }
}
