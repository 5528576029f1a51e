/*
 * Confirm button of the clear-cache dialog. It closes the dialog, then starts clearing through a
 * ClearCacheTask for the settings view.
 */
package com.melvenia.android.view;

import android.view.View;

final class ClearConfirmListener implements View.OnClickListener {

  final SettingsClickListener settings;

  ClearConfirmListener(SettingsClickListener settingsClickListener) {
    settings = settingsClickListener;
  }

  @Override
  public final void onClick(View view) {
    if (settings.host.confirmDialog != null) {
      settings.host.confirmDialog.dismissDialog();
    }
    // A new task is built on every click, because an AsyncTask instance can be executed only once.
    new ClearCacheTask(settings.host).execute(new Void[0]);
  }
}
