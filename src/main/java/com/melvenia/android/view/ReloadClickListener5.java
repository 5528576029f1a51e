/*
 * Retries a failed load: it hides the reload area, shows the spinner and re-requests action -10000
 * with the theme id and source, which the owner's response handles.
 */
package com.melvenia.android.view;

import android.view.View;

final class ReloadClickListener5
  implements View.OnClickListener
{
  final ThemeIntroduceView owner;

  ReloadClickListener5(ThemeIntroduceView owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    this.owner.reloadLayout.setVisibility(View.GONE);
    this.owner.setContentVisible(false);
    this.owner.iCallBack.viewAction(-10000, new String[] { this.owner.themeId, this.owner.themeSource });
  }
}
