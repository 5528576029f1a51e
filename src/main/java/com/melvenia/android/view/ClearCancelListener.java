/*
 * Cancel button of the clear-cache confirmation. It closes the settings view's confirm dialog if
 * one exists and does nothing else.
 */
package com.melvenia.android.view;

import android.view.View;

final class ClearCancelListener implements View.OnClickListener {

  final SettingsClickListener settings;

  ClearCancelListener(SettingsClickListener settingsClickListener) {
    settings = settingsClickListener;
  }

  @Override
  public final void onClick(View view) {
    if (settings.host.confirmDialog != null) {
      settings.host.confirmDialog.dismissDialog();
    }
  }
}
