/*
 * Dispatches clicks from the settings screen rows by view id. Switch rows flip a flag on the
 * settings view, save it to a SharedPreferences file named after its key and redraw the switch.
 * Auto-login hands the redraw to the view's handler through messages 10001 and 10002. Clearing the
 * cache first asks for confirmation through a ConfirmDialog whose buttons are ClearConfirmListener
 * and ClearCancelListener. Navigation rows pass a numeric action id to the view's callback.
 */
package com.melvenia.android.view;

import android.content.SharedPreferences;
import android.os.Message;
import android.view.View;

import com.melvenia.api.enums.PromptType;
import com.melvenia.api.enums.LoginState;
import com.melvenia.api.util.ToastUtils;
import com.melvenia.app.view.ConfirmDialog;
import com.melvenia.common.state.NetworkState;
import com.melvenia.log.ViewActionParam;
import com.brinevik.framwork.util.PrefsUtil;
import com.brinevik.tibet.R;

final class SettingsClickListener implements View.OnClickListener {

  final SettingView host;

  SettingsClickListener(SettingView settingView) {
    host = settingView;
  }

  @Override
  public final void onClick(View view) {
    switch (view.getId()) {
      case R.id.canceled_layout:
        // Logged-in users are logged out; otherwise the row (labelled log in) starts the login.
        if (NetworkState.getLoginState().equals(LoginState.Login)) {
          host.logout();
        } else {
          host.notifyViewAction();
        }
        break;

      case R.id.ivdownload_prompt:
        // Re-reads the stored value instead of using the field, treating an unset value as true,
        // and then writes its inverse before the switch is redrawn.
        host.downloadPrompt = PrefsUtil.getBooleanPrefOr(host.context
            , "open_down_prompt", "open_down_prompt", true);
        SharedPreferences.Editor downloadPromptEditor = host.context.getSharedPreferences("open_down_prompt", 0).edit();
        downloadPromptEditor.putBoolean("open_down_prompt", !host.downloadPrompt);
        downloadPromptEditor.commit();
        host.refreshDownloadPromptSwitch();
        break;

      case R.id.ivAutoLogin:
        // The flag is flipped first, so the message matches the new state and that same value is
        // then saved.
        Message autoLoginMsg;
        if (host.autoLogin) {
          host.autoLogin = false;
          autoLoginMsg = host.handler.obtainMessage();
          autoLoginMsg.what = 10001;
          host.handler.sendMessage(autoLoginMsg);
        } else {
          host.autoLogin = true;
          autoLoginMsg = host.handler.obtainMessage();
          autoLoginMsg.what = 10002;
          host.handler.sendMessage(autoLoginMsg);
        }
        SharedPreferences.Editor autoLoginEditor = host.context.getSharedPreferences("auto_login", 0).edit();
        autoLoginEditor.putBoolean("auto_login", host.autoLogin);
        autoLoginEditor.commit();
        break;

      case R.id.rlClear:
        // A cacheSize of 1024 or less counts as nothing to clear and only shows a toast.
        if (host.cacheSize > 1024) {
          ClearConfirmListener clearConfirmListener = new ClearConfirmListener(this);
          ClearCancelListener clearCancelListener = new ClearCancelListener(this);
          // The dialog is stored on the host so both button listeners can dismiss it.
          host.confirmDialog = new ConfirmDialog(host.context, PromptType.CONFIRM, "确定要清除所有缓存？"
              , host.context.getResources().getString(R.string.txt_btn_confirm), clearConfirmListener
              , host.context.getResources().getString(R.string.txt_btn_cancel), clearCancelListener);

          host.confirmDialog.showDialog();
        } else {
          ToastUtils.showShort(host.context, "当前没有可清理的缓存");
        }
        break;

      case R.id.rlNotification:
        host.iCallBack.viewAction(17, null);
        break;
      case R.id.rlUpdate:
        // Update and plugin manager pass ViewActionParam.getInstance(null, true) as the argument,
        // while the other navigation rows pass null.
        host.iCallBack.viewAction(7, ViewActionParam.getInstance(null, true));
        break;
      case R.id.rlSoftwareSet:
        host.iCallBack.viewAction(3, null);
        break;
      case R.id.rlFeedBack:
        host.iCallBack.viewAction(6, null);
        break;
      case R.id.rlNewerGuide:
        host.iCallBack.viewAction(8, null);
        break;
      case R.id.rlShareSet:
        host.iCallBack.viewAction(2, null);
        break;
      case R.id.rlAbout:
        host.iCallBack.viewAction(16, null);
        break;
      case R.id.rlHelp:
        host.iCallBack.viewAction(9, null);
        break;
      case R.id.ivExitClear:
        // The flag is toggled and redrawn before it is saved.
        host.autoClear = !host.autoClear;
        host.refreshAutoClearSwitch();
        SharedPreferences.Editor autoClearEditor = host.context.getSharedPreferences("auto_clear", 0).edit();
        autoClearEditor.putBoolean("auto_clear", host.autoClear);
        autoClearEditor.commit();
        break;
      case R.id.rlPluginManager:
        host.iCallBack.viewAction(4, ViewActionParam.getInstance(null, true));
    }
  }
}
