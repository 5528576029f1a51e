/*
 * Updates the settings screen's auto-login switch from messages posted by the settings click
 * listener. Message 10001 shows the switch off. Message 10002 shows it on and checks the
 * login-mode button that matches host.loginModel.
 */
package com.melvenia.android.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brinevik.tibet.R;

final class AutoLoginHandler extends Handler {

  final SettingView host;

  AutoLoginHandler(SettingView settingView) {
    host = settingView;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 10001:
        host.autoLoginButton.setBackgroundResource(R.drawable.switch_off);
        break;
      case 10002:
        host.autoLoginButton.setBackgroundResource(R.drawable.switch_on);
        if (host.loginModel) {
          host.picButton.setChecked(true);
          host.classicsButton.setChecked(false);
        } else {
          host.classicsButton.setChecked(true);
          host.picButton.setChecked(false);
        }
        break;
      default:
        return;
    }
    // Reached only for the two known codes, and it hides the login-mode layout in both cases.
    host.loginModelLayout.setVisibility(View.GONE);
  }
}
