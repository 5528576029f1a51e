/*
 * Keeps the login-mode radio buttons and the settings view's loginModel flag in step, and saves
 * the flag under login_model. The picture button sets the flag true and the classic button sets it
 * false.
 */
package com.melvenia.android.view;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

final class LoginModelCheckListener implements RadioGroup.OnCheckedChangeListener {

  final SettingView host;

  LoginModelCheckListener(SettingView settingView) {
    host = settingView;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    // Both buttons are set explicitly, so only the chosen one stays checked.
    if (checkedId == host.classicsButton.getId()) {
      host.classicsButton.setChecked(true);
      host.picButton.setChecked(false);
      host.loginModel = false;
    } else if (checkedId == host.picButton.getId()) {
      host.classicsButton.setChecked(false);
      host.picButton.setChecked(true);
      host.loginModel = true;
    }
    // The flag is saved even when no id matched, which writes the previous value again.
    SharedPreferences.Editor editor = host.context.getSharedPreferences("login_model", 0).edit();
    editor.putBoolean("login_model", host.loginModel);
    editor.commit();
  }
}
