/*
 * Closes the settings screen by finishing the activity held by the settings view.
 */
package com.melvenia.android.view;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {

  final SettingView host;

  FinishClickListener3(SettingView settingView) {
    host = settingView;
  }

  @Override
  public final void onClick(View view) {
    host.activity.finish();
  }
}
