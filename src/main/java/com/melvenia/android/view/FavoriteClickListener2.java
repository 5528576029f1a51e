/*
 * Sends a favorite request, or a login-related request first when not logged in, and disables the
 * favorite view until the owner's response re-enables it.
 */
package com.melvenia.android.view;

import android.view.View;

import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.brinevik.tibet.R;

final class FavoriteClickListener2
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  FavoriteClickListener2(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    if (!NetworkState.isLoggedIn()) {
      // remember the action so it is repeated after login
      this.owner.pendingActionId = R.id.favorite_view;
      this.owner.favoriteView.setEnabled(false);
      // The owner's reply to 17825812 sees the pending id, clears it and then sends the favorite
      // action 1114115.
      this.owner.iCallBack.viewAction(17825812, ViewActionParam.getInstance(null, false));
    }
    else {
      this.owner.favoriteView.setEnabled(false);
      this.owner.iCallBack.viewAction(1114115, ViewActionParam.getInstance(null, false));
    }
  }
}
