/*
 * Forwards a back-button click to the tab view's callback as the backButton id with no argument.
 */
package com.melvenia.android.view;

import android.view.View;

import com.brinevik.tibet.R;

final class BackClickListener implements View.OnClickListener {

  final ChannelTabView host;

  BackClickListener(ChannelTabView channelTabView) {
    host = channelTabView;
  }

  @Override
  public final void onClick(View view) {
    host.iCallBack.viewAction(R.id.backButton, null);
  }
}
