/*
 * On click, shows the icon opposite to the one onResume shows for the same Switches.enabled value.
 * It then sends action -100002 with no argument to the tab view's callback.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.api.Switches;
import com.brinevik.tibet.R;

final class PosterListClickListener implements View.OnClickListener {

  final ChannelTabView host;

  PosterListClickListener(ChannelTabView channelTabView) {
    host = channelTabView;
  }

  @Override
  public final void onClick(View view) {
    if (Switches.enabled) {
      host.posterListToggle.setImageResource(R.drawable.switch_poster);
    } else {
      host.posterListToggle.setImageResource(R.drawable.switch_list);
    }
    host.iCallBack.viewAction(-100002, null);
  }
}
